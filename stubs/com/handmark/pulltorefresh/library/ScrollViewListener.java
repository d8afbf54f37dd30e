// Stand-in for the app's addition to PullToRefresh (com.handmark.pulltorefresh.library): scroll reports of ObservableScrollView.
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
