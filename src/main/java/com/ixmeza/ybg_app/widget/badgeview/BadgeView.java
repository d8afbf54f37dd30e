/*
 * Builds a bold white-on-red badge label and grafts it onto a target view at construction. It is
 * placed in a corner or the centre of the target only when show() runs. applyTo swaps the target
 * for a FrameLayout in the parent and stacks the badge over it. setBadgePosition and
 * setBadgeMargin only store values; applyLayoutParams turns them into FrameLayout gravity and
 * margins at the next show(). So a position or margin change made while the badge is visible shows
 * only after show() is called again.
 */
package com.ixmeza.ybg_app.widget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge laid over a target view. The constructor wraps the target in a FrameLayout
 * that takes the target's place (same index and layout params) in its parent, and adds the badge
 * to that frame, hidden until show() is called.
 */
public class BadgeView extends TextView {

    /**
     * Layout positions for setBadgePosition; any other value is handled as top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
        // 5dp at density 3.0 gives 15 pixels of side padding; top and bottom padding stay zero so
        // the badge height follows the text.
        int paddingPixels = dipToPixels(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);
        setBadgeBackgroundColor(Color.RED);
        horizontalMargin = dipToPixels(5);
        verticalMargin = horizontalMargin;
        // GONE rather than INVISIBLE, so the hidden badge takes no room in the frame.
        setVisibility(View.GONE);
        if (target != null) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            // The index is read before removeView so the frame goes back into the same slot; with
            // no layout params the parent makes default ones. Without a parent the frame is built
            // but attached nowhere.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            if (lp != null) {
                parent.addView(container, index, lp);
            } else {
                parent.addView(container, index);
            }
        }
        // Target first, badge second: the frame draws its children in order, so the badge is
        // painted over the target.
        container.addView(target);
        container.addView(this);
    }

    public void show() {
        applyLayoutParams();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    /** Margins in pixels from the target's edges: horizontal, then vertical. */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
    }

    /** A rounded background in the given colour. */
    public void setBadgeBackgroundColor(int badgeColor) {
        float r = dipToPixels(8);
        // Eight radii, an x and y pair for each of the four corners; the null inset arguments make
        // a solid shape.
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        drawable.getPaint().setColor(badgeColor);
        setBackgroundDrawable(drawable);
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are set only on the sides that touch the chosen edges, and the centre uses none.
        // Example: POSITION_BOTTOM_LEFT with margins 15 and 15 puts the badge 15 pixels in from
        // the left and 15 up from the bottom.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        setLayoutParams(lp);
    }

    private int dipToPixels(int dip) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 5dp at
        // density 1.5 is 7.5, giving 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
