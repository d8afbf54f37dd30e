/*
 * Adapter contract for a sticky-header grid whose headers are indexed: it gives the header count,
 * the number of items under each header and each header's view.
 */
package com.ixmeza.ybg_app.widget.headgridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    public int getNumHeaders();
    public int getCountForHeader(int header);
    public View getHeaderView(int header, View convertView, ViewGroup parent);
}
