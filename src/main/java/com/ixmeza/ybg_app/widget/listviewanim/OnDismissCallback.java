/*
 * Callback fired once a dismiss animation ends. It receives the list and the dismissed positions
 * in descending order, so removing them by index does not shift the positions still to be removed.
 */
package com.ixmeza.ybg_app.widget.listviewanim;

import android.widget.AbsListView;

public interface OnDismissCallback {

    /**
     * Called when the dismiss animation is completed.
     *
     * @param listView        The originating {@link android.widget.ListView}.
     * @param reverseSortedPositions An array of positions to dismiss, sorted in descending
     *                        order for convenience.
     */
    void onDismiss(AbsListView listView, int[] reverseSortedPositions);

}
