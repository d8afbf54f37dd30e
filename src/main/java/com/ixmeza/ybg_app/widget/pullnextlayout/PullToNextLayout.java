/*
 * Stacks one full-size FrameLayout per adapter fragment and shows only the current one. Touch
 * handling takes over a vertical move only when the view under the finger cannot scroll further
 * that way. The current page and its neighbour then follow the finger, one layout height apart. On
 * release, settle animates either a page turn or a spring back, and the animating flag blocks new
 * pulls until that finishes.
 */
package com.ixmeza.ybg_app.widget.pullnextlayout;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Shows the adapter's fragments one page at a time, the first one first. Pulling up at the bottom
 * of a page brings the next page in from below; pulling down at the top of a page brings the
 * previous one back. A pull of more than a quarter of the height turns the page.
 */
public class PullToNextLayout extends FrameLayout {

    private static final long ANIMATION_MILLIS = 250;

    private PullToNextAdapter adapter;
    /**
     * Holds the page containers in adapter order; index i hosts the adapter's fragment i.
     */
    private final ArrayList<FrameLayout> pages = new ArrayList<FrameLayout>();
    private int current;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean animating;
    /** 1 while pulling towards the next page, -1 towards the previous one. */
    private int dragDirection;

    public PullToNextLayout(Context context) {
        this(context, null);
    }

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PullToNextAdapter adapter) {
        // The adapter must not be null, because its manager is read first. The same transaction
        // removes the old adapter's fragments and adds the new ones.
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (this.adapter != null) {
            for (int i = 0; i < this.adapter.getCount(); i++) {
                transaction.remove(this.adapter.getItem(i));
            }
        }
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            // Each container needs its own id, because the fragment transaction adds a fragment
            // into a container by id.
            page.setId(View.generateViewId());
            page.setVisibility(i == current ? VISIBLE : INVISIBLE);
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages.add(page);
            transaction.add(page.getId(), adapter.getItem(i));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
        }
        // Until a pull starts, events keep flowing to the children. Once this returns true, the
        // rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claiming the down lets this layout receive the moves when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfPulled(ev)) {
                    float offset = ev.getY() - downY;
                    // Example with height 1000, pulling to the next page: a finger 300 px above
                    // the drag start gives offset -300, so the current page sits at -300 and the
                    // next one at 700. Offsets in the wrong direction clamp to 0.
                    offset = dragDirection > 0 ? Math.max(-getHeight(), Math.min(0, offset))
                            : Math.min(getHeight(), Math.max(0, offset));
                    pages.get(current).setTranslationY(offset);
                    pages.get(current + dragDirection).setTranslationY(offset + dragDirection * getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = Math.abs(pages.get(current).getTranslationY());
                    // A cancel always springs back. An up turns the page only past a quarter of
                    // the height: with height 1000, a pull of 260 turns and one of 240 springs
                    // back.
                    settle(ev.getActionMasked() == MotionEvent.ACTION_UP && moved > getHeight() / 4f);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a page pull once the finger has moved vertically and the page cannot scroll that way. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (animating || pages.isEmpty()) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // A finger moving up, which gives a negative dy, pulls towards the next page.
            int direction = dy < 0 ? 1 : -1;
            int target = current + direction;
            if (target >= 0 && target < pages.size()
                    && !canScroll(pages.get(current), direction, downX, downY)) {
                dragging = true;
                dragDirection = direction;
                // Resetting the start point makes the pages follow from 0 instead of jumping by
                // the slop already moved.
                downY = ev.getY();
                // The target is placed one height away before it is shown, so it appears just off
                // the edge.
                pages.get(target).setTranslationY(direction * getHeight());
                pages.get(target).setVisibility(VISIBLE);
                // Keeps ancestors from taking over the gesture once the pull has started.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /** Whether the view under (x, y), or one of its parents inside view, can scroll that way. */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last drawn, which is the topmost. The point is moved
            // into each child's space by adding this view's scroll and subtracting the child's
            // left and top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft();
                float childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns to the pulled page, or springs back to the current one. */
    private void settle(final boolean turn) {
        final View from = pages.get(current);
        final View to = pages.get(current + dragDirection);
        final int direction = dragDirection;
        // Set before the animations start; new pulls stay blocked until the end action clears it.
        animating = true;
        if (turn) {
            current += direction;
        }
        from.animate().translationY(turn ? -direction * getHeight() : 0).setDuration(ANIMATION_MILLIS);
        to.animate().translationY(turn ? 0 : direction * getHeight()).setDuration(ANIMATION_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Only the end of the incoming page's animation is observed, and both
                        // animations run for the same time. The page left off-screen is hidden and
                        // moved back to 0, so a later pull can place it again.
                        View hidden = turn ? from : to;
                        hidden.setVisibility(INVISIBLE);
                        hidden.setTranslationY(0);
                        animating = false;
                    }
                });
    }
}
