/*
 * Binds the three row views of a FootPrintAdapter.ViewHolder. inject looks up each id in source
 * with findRequiredView, casts it with castView and stores it in the matching field. reset sets
 * those same fields back to null. The quoted field names are the labels the finder uses when a
 * view is missing or has the wrong type.
 */
package com.ixmeza.ybg_app.views.footprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class FootPrintAdapter$ViewHolder$$ViewInjector<T extends FootPrintAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.pl_gv_item_iv, "field 'plGvItemIv'");
		target.plGvItemIv = (ImageView) finder.castView(view, R.id.pl_gv_item_iv, "field 'plGvItemIv'");
		view = (View) finder.findRequiredView(source, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");
		target.plItemProNameItemTv = (TextView) finder.castView(view, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");
		view = (View) finder.findRequiredView(source, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
		target.plItemProPriceItemTv = (TextView) finder.castView(view, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
	}

	/**
	 * Only the holder's references are dropped; the views themselves are left as they are.
	 */
	@Override public void reset(T target) {
		target.plGvItemIv = null;
		target.plItemProNameItemTv = null;
		target.plItemProPriceItemTv = null;
	}
}
