/*
 * Measures with an AT_MOST height far beyond any screen, so the list reports the full height of
 * every open group and child rather than a scrolling window.
 */
package com.ixmeza.ybg_app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that shows all its open groups and children, for use inside a scroll view.
 */
public class MyExListView extends ExpandableListView {

    public MyExListView(Context context) {
        super(context);
    }

    public MyExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the bits MeasureSpec leaves beside its mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
