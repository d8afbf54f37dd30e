/*
 * Wraps a BaseAdapter through the AnimationAdapter base class and supplies fixed timing values:
 * 100 ms for the delay and 850 ms for the duration.
 */
package com.ixmeza.ybg_app.widget.listviewanim;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;

public class AlphaInAnimationAdapter extends AnimationAdapter {


    /**
     * Constructor of <code>AlphaInAnimationAdapter</code>
     *
     * @param baseAdapter The {@link BaseAdapter} to wrap.
     */
    public AlphaInAnimationAdapter(BaseAdapter baseAdapter) {
        // The wrapped adapter is handed to AnimationAdapter unchanged.
        super(baseAdapter);
    }

    @Override
    protected long getAnimationDelayMillis() {
        return 100;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return 850;
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        return new Animator[0];
    }

}
