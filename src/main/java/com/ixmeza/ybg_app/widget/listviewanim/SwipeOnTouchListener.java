/*
 * Touch listener contract that also exposes whether a swipe gesture is under way.
 */
package com.ixmeza.ybg_app.widget.listviewanim;

import android.view.View;

public interface SwipeOnTouchListener extends View.OnTouchListener {

    /**
     * Indicates whether the user is currently performing a swipe movement.
     *
     * @return {@code true} if the user is swiping.
     */
    boolean isSwiping();

}
