/*
 * Adapter contract that groups item positions by header id and builds the header view for a given
 * item position.
 */
package com.ixmeza.ybg_app.widget.headgridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    public long getHeaderId(int position);

    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
