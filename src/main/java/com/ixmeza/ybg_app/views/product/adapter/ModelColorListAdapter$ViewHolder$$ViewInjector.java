/*
 * Binds the two image views of ModelColorListAdapter.ViewHolder by resource ID. inject looks each
 * view up in source and casts it into the matching holder field. reset clears both fields so the
 * holder stops referring to the views.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

@SuppressWarnings({ "unchecked", "UnusedDeclaration", "ConstantConditions" }) // Generated code.
public class ModelColorListAdapter$ViewHolder$$ViewInjector<T extends ModelColorListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this ID.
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
