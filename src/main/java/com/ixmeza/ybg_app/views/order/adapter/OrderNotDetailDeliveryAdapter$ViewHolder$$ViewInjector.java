/*
 * Binds the fourteen widget fields of OrderNotDetailDeliveryAdapter.ViewHolder to views found by
 * id in a source, and unbinds them. inject resolves each id with the ButterKnife Finder, which
 * requires the view to be present. It then casts the view to the declared type, whether TextView,
 * ImageView or LinearLayout, before storing it. reset sets all fourteen fields to null. The
 * holder's constructor calls ButterKnife.inject, so a layout missing any of these ids fails when
 * the holder is built rather than later, when a field is used.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class OrderNotDetailDeliveryAdapter$ViewHolder$$ViewInjector<T extends OrderNotDetailDeliveryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is independent, so the order here need not match the field order in the holder.
   * Every pair reuses the one local view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.od_delivery_number_tv, "field 'odDeliveryNumberTv'");
    target.odDeliveryNumberTv = (TextView) finder.castView(view, R.id.od_delivery_number_tv, "field 'odDeliveryNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.od_logistics_number_tv, "field 'odLogisticsNumberTv'");
    target.odLogisticsNumberTv = (TextView) finder.castView(view, R.id.od_logistics_number_tv, "field 'odLogisticsNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.od_delivery_goods_time_tv, "field 'odDeliveryGoodsTimeTv'");
    target.odDeliveryGoodsTimeTv = (TextView) finder.castView(view, R.id.od_delivery_goods_time_tv, "field 'odDeliveryGoodsTimeTv'");
    // Each of the three preview slots is an image, a caption and the LinearLayout that holds them.
    // The adapter shows or hides a slot through the LinearLayout alone, so all three ids must
    // exist even when the slot is hidden.
    view = (View) finder.findRequiredView(source, R.id.od_show_product_first_iv, "field 'odShowProductFirstIv'");
    target.odShowProductFirstIv = (ImageView) finder.castView(view, R.id.od_show_product_first_iv, "field 'odShowProductFirstIv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_first_tv, "field 'odShowProductFirstTv'");
    target.odShowProductFirstTv = (TextView) finder.castView(view, R.id.od_show_product_first_tv, "field 'odShowProductFirstTv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_first_ll, "field 'odShowProductFirstLl'");
    target.odShowProductFirstLl = (LinearLayout) finder.castView(view, R.id.od_show_product_first_ll, "field 'odShowProductFirstLl'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_second_iv, "field 'odShowProductSecondIv'");
    target.odShowProductSecondIv = (ImageView) finder.castView(view, R.id.od_show_product_second_iv, "field 'odShowProductSecondIv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_second_tv, "field 'odShowProductSecondTv'");
    target.odShowProductSecondTv = (TextView) finder.castView(view, R.id.od_show_product_second_tv, "field 'odShowProductSecondTv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_second_ll, "field 'odShowProductSecondLl'");
    target.odShowProductSecondLl = (LinearLayout) finder.castView(view, R.id.od_show_product_second_ll, "field 'odShowProductSecondLl'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_thirdly_iv, "field 'odShowProductThirdlyIv'");
    target.odShowProductThirdlyIv = (ImageView) finder.castView(view, R.id.od_show_product_thirdly_iv, "field 'odShowProductThirdlyIv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_thirdly_tv, "field 'odShowProductThirdlyTv'");
    target.odShowProductThirdlyTv = (TextView) finder.castView(view, R.id.od_show_product_thirdly_tv, "field 'odShowProductThirdlyTv'");
    view = (View) finder.findRequiredView(source, R.id.od_show_product_thirdly_ll, "field 'odShowProductThirdlyLl'");
    target.odShowProductThirdlyLl = (LinearLayout) finder.castView(view, R.id.od_show_product_thirdly_ll, "field 'odShowProductThirdlyLl'");
    // The quantity text receives the "所选(n)" count, and the status text receives the order status
    // in parentheses.
    view = (View) finder.findRequiredView(source, R.id.od_show_product_quantity_tv, "field 'odShowProductQuantityTv'");
    target.odShowProductQuantityTv = (TextView) finder.castView(view, R.id.od_show_product_quantity_tv, "field 'odShowProductQuantityTv'");
    view = (View) finder.findRequiredView(source, R.id.od_delivery_goods_status_tv, "field 'odDeliveryGoodsStatusTv'");
    target.odDeliveryGoodsStatusTv = (TextView) finder.castView(view, R.id.od_delivery_goods_status_tv, "field 'odDeliveryGoodsStatusTv'");
  }

  /**
   * Clearing every field releases the holder's hold on the row's widgets; no code in this document
   * calls reset.
   */
  @Override public void reset(T target) {
    target.odDeliveryNumberTv = null;
    target.odLogisticsNumberTv = null;
    target.odDeliveryGoodsTimeTv = null;
    target.odShowProductFirstIv = null;
    target.odShowProductFirstTv = null;
    target.odShowProductFirstLl = null;
    target.odShowProductSecondIv = null;
    target.odShowProductSecondTv = null;
    target.odShowProductSecondLl = null;
    target.odShowProductThirdlyIv = null;
    target.odShowProductThirdlyTv = null;
    target.odShowProductThirdlyLl = null;
    target.odShowProductQuantityTv = null;
    target.odDeliveryGoodsStatusTv = null;
  }
}
