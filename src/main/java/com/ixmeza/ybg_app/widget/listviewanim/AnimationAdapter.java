/*
 * Decorates another BaseAdapter: every call but getView is forwarded, and data changes of the
 * wrapped adapter are re-announced to this one's observers. getView lets the wrapped adapter build
 * the row, then hands it to animateView if its position is past the highest one animated so far.
 * animateView plays the subclass's animators together with a fade from alpha 0 to 1. Rows
 * requested within getAnimationDelayMillis() of each other form a burst whose starts are
 * staggered, and a recycled row view has its animation ended before it is rebound.
 */
package com.ixmeza.ybg_app.widget.listviewanim;

import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

/**
 * Wraps a BaseAdapter and animates each row the first time it is shown: the subclass's animators
 * plus a fade-in, played together. Rows shown in one go (the first screen) start one after the
 * other, getAnimationDelayMillis() apart.
 */
public abstract class AnimationAdapter extends BaseAdapter {

    private final BaseAdapter mDecoratedBaseAdapter;
    /**
     * Holds the running set for each row view; an entry leaves only when getView is handed that
     * view back for another position.
     */
    private final HashMap<View, Animator> mAnimators = new HashMap<View, Animator>();
    /**
     * Holds the position each row view was last animated for, so getView can tell a recycled view
     * from a rebind of the same row.
     */
    private final HashMap<View, Integer> mAnimatedPositions = new HashMap<View, Integer>();
    /**
     * Starts at -1 so that position 0 animates too. Only positions above this value animate, so
     * scrolling back up shows rows without animation.
     */
    private int mLastAnimatedPosition = -1;
    private long mLastAnimationRequestMillis;
    private int mBurstIndex;

    public AnimationAdapter(BaseAdapter baseAdapter) {
        mDecoratedBaseAdapter = baseAdapter;
        // Without this observer, a ListView attached to the wrapper would not refresh when the
        // wrapped adapter's data changes.
        baseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return mDecoratedBaseAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDecoratedBaseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDecoratedBaseAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mDecoratedBaseAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return mDecoratedBaseAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mDecoratedBaseAdapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDecoratedBaseAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mDecoratedBaseAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view with no recorded position yields null here, which never equals the boxed
        // position, so its animator, if it has one, is ended.
        if (convertView != null && !Integer.valueOf(position).equals(mAnimatedPositions.get(convertView))) {
            // A row view reused for another position must not keep playing the old row's animation.
            Animator running = mAnimators.remove(convertView);
            if (running != null) {
                running.end();
            }
        }
        View itemView = mDecoratedBaseAdapter.getView(position, convertView, parent);
        if (position > mLastAnimatedPosition) {
            animateView(parent, itemView);
            mAnimatedPositions.put(itemView, position);
            mLastAnimatedPosition = position;
        }
        return itemView;
    }

    private void animateView(ViewGroup parent, final View view) {
        long now = SystemClock.uptimeMillis();
        // Example with a 100 ms delay: three rows requested in the same layout pass get start
        // delays of 0, 100 and 200 ms. A row requested after a pause longer than 100 ms starts a
        // new burst at 0.
        if (now - mLastAnimationRequestMillis > getAnimationDelayMillis()) {
            mBurstIndex = 0;
        }
        mLastAnimationRequestMillis = now;

        // Alpha is set to 0 before the delayed start so the row does not show fully drawn while it
        // waits its turn.
        ViewHelper.setAlpha(view, 0);
        Animator[] animators = getAnimators(parent, view);
        Animator[] all = new Animator[animators.length + 1];
        System.arraycopy(animators, 0, all, 0, animators.length);
        // The fade is appended after the subclass's animators, so it always runs alongside them
        // with the same duration.
        all[animators.length] = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(all);
        set.setStartDelay(mBurstIndex++ * getAnimationDelayMillis());
        set.setDuration(getAnimationDurationMillis());
        set.start();
        mAnimators.put(view, set);
    }

    /** The pause between the starts of rows shown together. */
    protected abstract long getAnimationDelayMillis();

    /** How long one row's animation lasts. */
    protected abstract long getAnimationDurationMillis();

    /** The animators to play on a newly shown row, besides the fade-in. */
    public abstract Animator[] getAnimators(ViewGroup parent, View view);
}
