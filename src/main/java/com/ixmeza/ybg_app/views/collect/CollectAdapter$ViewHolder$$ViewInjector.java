/*
 * Binds the three fields of CollectAdapter.ViewHolder to views in a grid cell, for the
 * ButterKnife.inject call in the holder's constructor. inject looks up each view by id, fails if
 * the view is absent, and casts it to the field's type. reset sets all three fields back to null.
 * The quoted field names appear only in the failure messages.
 */
package com.ixmeza.ybg_app.views.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class CollectAdapter$ViewHolder$$ViewInjector<T extends CollectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_grid_img_item, "field 'plGvItemIv'");
    target.plGvItemIv = finder.castView(view, R.id.index_grid_img_item, "field 'plGvItemIv'");
    view = finder.findRequiredView(source, R.id.overview_pro_name, "field 'plItemProNameItemTv'");
    target.plItemProNameItemTv = finder.castView(view, R.id.overview_pro_name, "field 'plItemProNameItemTv'");
    view = finder.findRequiredView(source, R.id.overview_pro_price, "field 'plItemProPirceItemTv'");
    target.plItemProPirceItemTv = finder.castView(view, R.id.overview_pro_price, "field 'plItemProPirceItemTv'");
  }

  @Override public void reset(T target) {
    target.plGvItemIv = null;
    target.plItemProNameItemTv = null;
    target.plItemProPirceItemTv = null;
  }
}
