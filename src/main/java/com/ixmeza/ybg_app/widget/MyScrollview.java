/*
 * Puts an ObservableScrollView into PullToRefreshBase as its vertical refreshable view. The base
 * class asks isReadyForPullStart and isReadyForPullEnd to decide whether a pull at the top or
 * bottom may begin. setScrollViewListener forwards a listener to the inner view, and its cast
 * holds because createRefreshableView always builds an ObservableScrollView.
 */
package com.ixmeza.ybg_app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.ScrollViewListener;

/**
 * A pull-to-refresh scroll view, like PullToRefreshScrollView, whose refreshable view is an
 * ObservableScrollView so the page can follow its scroll offset.
 */
public class MyScrollview extends PullToRefreshBase<ScrollView> {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
        scrollView.setId(com.handmark.pulltorefresh.library.R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top begins only when the content is scrolled to the very top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View scrollViewChild = scrollView.getChildAt(0);
        if (null != scrollViewChild) {
            // With a 3000-high child and a 1000-high view, pulling from the bottom is ready once
            // scrollY reaches 2000; a child no taller than the view is always ready.
            return scrollView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // With no child, a pull from the bottom never begins.
        return false;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        ((ObservableScrollView) getRefreshableView()).setScrollViewListener(scrollViewListener);
    }
}
