/*
 * Binds the seven widget fields of OrderNotDeliveryItemAdapter.ViewHolder to the views with
 * matching ids inside a source, and unbinds them again. inject resolves each id through the
 * ButterKnife Finder, which requires the view to exist, then casts it to the field's widget type
 * before storing it. reset puts every field back to null. The holder's constructor runs inject
 * through ButterKnife.inject, so a row layout lacking any of these ids fails as soon as a holder
 * is built.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class OrderNotDeliveryItemAdapter$ViewHolder$$ViewInjector<T extends OrderNotDeliveryItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the target field, so a failed lookup or cast can report which
   * binding broke. The single local view is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.trolley_item_icon_iv, "field 'trolleyItemIconIv'");
    target.trolleyItemIconIv = (ImageView) finder.castView(view, R.id.trolley_item_icon_iv, "field 'trolleyItemIconIv'");
    view = (View) finder.findRequiredView(source, R.id.trolley_product_name, "field 'trolleyProductName'");
    target.trolleyProductName = (TextView) finder.castView(view, R.id.trolley_product_name, "field 'trolleyProductName'");
    view = (View) finder.findRequiredView(source, R.id.trolley_item_unit, "field 'trolleyItemUnit'");
    target.trolleyItemUnit = (TextView) finder.castView(view, R.id.trolley_item_unit, "field 'trolleyItemUnit'");
    view = (View) finder.findRequiredView(source, R.id.trolley_fabric_name_tv, "field 'trolleyFabricNameTv'");
    target.trolleyFabricNameTv = (TextView) finder.castView(view, R.id.trolley_fabric_name_tv, "field 'trolleyFabricNameTv'");
    view = (View) finder.findRequiredView(source, R.id.trolley_tip_tv, "field 'trolleyTipTv'");
    target.trolleyTipTv = (TextView) finder.castView(view, R.id.trolley_tip_tv, "field 'trolleyTipTv'");
    view = (View) finder.findRequiredView(source, R.id.trolley_color_code_tv, "field 'trolleyColorCodeTv'");
    target.trolleyColorCodeTv = (TextView) finder.castView(view, R.id.trolley_color_code_tv, "field 'trolleyColorCodeTv'");
    view = (View) finder.findRequiredView(source, R.id.trolley_unit_price, "field 'trolleyUnitPrice'");
    target.trolleyUnitPrice = (TextView) finder.castView(view, R.id.trolley_unit_price, "field 'trolleyUnitPrice'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's widgets; nothing in this
   * document calls reset.
   */
  @Override public void reset(T target) {
    target.trolleyItemIconIv = null;
    target.trolleyProductName = null;
    target.trolleyItemUnit = null;
    target.trolleyFabricNameTv = null;
    target.trolleyTipTv = null;
    target.trolleyColorCodeTv = null;
    target.trolleyUnitPrice = null;
  }
}
