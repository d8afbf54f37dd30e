package com.ixmeza.ybg_app.widget.pullnextlayout;

import android.view.View;

/**
 * the callback interface that should called when the child item is selected.
 * 
 */
public interface OnItemSelectListener {
	/**
	 * call when the child item is selected.
	 */
	void onSelectItem(int pos, View item);
}
