/*
 * Binds the two image views of ModelListAdapter.ViewHolder by resource ID. inject finds each view
 * in source and casts it into its holder field, and reset sets both fields back to null.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

@SuppressWarnings({ "unchecked", "UnusedDeclaration", "ConstantConditions" }) // Generated code.
public class ModelListAdapter$ViewHolder$$ViewInjector<T extends ModelListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the field name in the message if the inflated layout has no view with this ID.
    view = finder.findRequiredView(source, R.id.model_list_item_iv, "field 'modelListItemIv'");
    target.modelListItemIv = finder.castView(view, R.id.model_list_item_iv, "field 'modelListItemIv'");
    view = finder.findRequiredView(source, R.id.model_list_cur_iv, "field 'modelListCurIv'");
    target.modelListCurIv = finder.castView(view, R.id.model_list_cur_iv, "field 'modelListCurIv'");
  }

  @Override public void reset(T target) {
    target.modelListItemIv = null;
    target.modelListCurIv = null;
  }
}
