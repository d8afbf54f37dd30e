/*
 * Binds the product image and the name and price text views of ProductListAdapter.ViewHolder by
 * resource ID. inject finds each view in source and casts it into its holder field. reset sets all
 * three fields back to null so the holder no longer keeps those views.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

@SuppressWarnings({ "unchecked", "UnusedDeclaration", "ConstantConditions" }) // Generated code.
public class ProductListAdapter$ViewHolder$$ViewInjector<T extends ProductListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout has no view with this ID.
    view = finder.findRequiredView(source, R.id.pl_gv_item_iv, "field 'plGvItemIv'");
    target.plGvItemIv = finder.castView(view, R.id.pl_gv_item_iv, "field 'plGvItemIv'");
    view = finder.findRequiredView(source, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");
    target.plItemProNameItemTv = finder.castView(view, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");
    view = finder.findRequiredView(source, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
    target.plItemProPriceItemTv = finder.castView(view, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
  }

  @Override public void reset(T target) {
    target.plGvItemIv = null;
    target.plItemProNameItemTv = null;
    target.plItemProPriceItemTv = null;
  }
}
