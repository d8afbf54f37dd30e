/*
 * Fills every view field of an OrderDetailDeliveryAdapter.ViewHolder from a row layout, and clears
 * them again. inject takes a ButterKnife.Finder, the holder and the source object to search. It
 * looks each id up with findRequiredView and, for typed fields, checks the view's type with
 * castView before storing it. reset sets the same twenty-two fields back to null.
 * ButterKnife.inject, called from the ViewHolder constructor, reaches this class and runs inject,
 * so the holder's fields are only usable after that constructor returns.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

/**
 * The type bound lets inject write straight to the holder's package-private fields. That works
 * because this class is in the same package as the adapter.
 */
public class OrderDetailDeliveryAdapter$ViewHolder$$ViewInjector<T extends OrderDetailDeliveryAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Each field goes through the same two steps. findRequiredView locates the view by id under
   * source, and the quoted text names the field in the error ButterKnife raises when the id is
   * absent or the type does not match. The order of the lookups does not matter, since each one
   * writes only its own field.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds only the most recent result.
    View view;
    // Delivery number label; the pattern here repeats unchanged for every text, image, layout and
    // button field below.
    view = finder.findRequiredView(source, R.id.od_delivery_number_tv, "field 'odDeliveryNumberTv'");
    target.odDeliveryNumberTv = (TextView) finder.castView(view, R.id.od_delivery_number_tv, "field 'odDeliveryNumberTv'");
    view = finder.findRequiredView(source, R.id.od_logistics_number_tv, "field 'odLogisticsNumberTv'");
    target.odLogisticsNumberTv = (TextView) finder.castView(view, R.id.od_logistics_number_tv, "field 'odLogisticsNumberTv'");
    view = finder.findRequiredView(source, R.id.od_delivery_goods_time_tv, "field 'odDeliveryGoodsTimeTv'");
    target.odDeliveryGoodsTimeTv = (TextView) finder.castView(view, R.id.od_delivery_goods_time_tv, "field 'odDeliveryGoodsTimeTv'");
    view = finder.findRequiredView(source, R.id.od_show_product_first_iv, "field 'odShowProductFirstIv'");
    target.odShowProductFirstIv = (ImageView) finder.castView(view, R.id.od_show_product_first_iv, "field 'odShowProductFirstIv'");
    view = finder.findRequiredView(source, R.id.od_show_product_first_tv, "field 'odShowProductFirstTv'");
    target.odShowProductFirstTv = (TextView) finder.castView(view, R.id.od_show_product_first_tv, "field 'odShowProductFirstTv'");
    view = finder.findRequiredView(source, R.id.od_show_product_first_ll, "field 'odShowProductFirstLl'");
    target.odShowProductFirstLl = (LinearLayout) finder.castView(view, R.id.od_show_product_first_ll, "field 'odShowProductFirstLl'");
    view = finder.findRequiredView(source, R.id.od_show_product_second_iv, "field 'odShowProductSecondIv'");
    target.odShowProductSecondIv = (ImageView) finder.castView(view, R.id.od_show_product_second_iv, "field 'odShowProductSecondIv'");
    view = finder.findRequiredView(source, R.id.od_show_product_second_tv, "field 'odShowProductSecondTv'");
    target.odShowProductSecondTv = (TextView) finder.castView(view, R.id.od_show_product_second_tv, "field 'odShowProductSecondTv'");
    view = finder.findRequiredView(source, R.id.od_show_product_second_ll, "field 'odShowProductSecondLl'");
    target.odShowProductSecondLl = (LinearLayout) finder.castView(view, R.id.od_show_product_second_ll, "field 'odShowProductSecondLl'");
    view = finder.findRequiredView(source, R.id.od_show_product_thirdly_iv, "field 'odShowProductThirdlyIv'");
    target.odShowProductThirdlyIv = (ImageView) finder.castView(view, R.id.od_show_product_thirdly_iv, "field 'odShowProductThirdlyIv'");
    view = finder.findRequiredView(source, R.id.od_show_product_thirdly_tv, "field 'odShowProductThirdlyTv'");
    target.odShowProductThirdlyTv = (TextView) finder.castView(view, R.id.od_show_product_thirdly_tv, "field 'odShowProductThirdlyTv'");
    view = finder.findRequiredView(source, R.id.od_show_product_thirdly_ll, "field 'odShowProductThirdlyLl'");
    target.odShowProductThirdlyLl = (LinearLayout) finder.castView(view, R.id.od_show_product_thirdly_ll, "field 'odShowProductThirdlyLl'");
    view = finder.findRequiredView(source, R.id.od_show_product_quantity_tv, "field 'odShowProductQuantityTv'");
    target.odShowProductQuantityTv = (TextView) finder.castView(view, R.id.od_show_product_quantity_tv, "field 'odShowProductQuantityTv'");
    view = finder.findRequiredView(source, R.id.od_delivery_goods_status_tv, "field 'odDeliveryGoodsStatusTv'");
    target.odDeliveryGoodsStatusTv = (TextView) finder.castView(view, R.id.od_delivery_goods_status_tv, "field 'odDeliveryGoodsStatusTv'");
    view = finder.findRequiredView(source, R.id.od_delivery_goods_price_tv, "field 'odDeliveryGoodsPriceTv'");
    target.odDeliveryGoodsPriceTv = (TextView) finder.castView(view, R.id.od_delivery_goods_price_tv, "field 'odDeliveryGoodsPriceTv'");
    view = finder.findRequiredView(source, R.id.od_delivery_goods_btn, "field 'odDeliveryGoodsBtn'");
    target.odDeliveryGoodsBtn = (Button) finder.castView(view, R.id.od_delivery_goods_btn, "field 'odDeliveryGoodsBtn'");
    view = finder.findRequiredView(source, R.id.od_delivery_goods_payfinal_rl, "field 'odDeliveryGoodsPayfinalRl'");
    target.odDeliveryGoodsPayfinalRl = (RelativeLayout) finder.castView(view, R.id.od_delivery_goods_payfinal_rl, "field 'odDeliveryGoodsPayfinalRl'");
    // The two divider fields are declared as plain View, so no castView check is needed and the
    // found view is stored as it is.
    view = finder.findRequiredView(source, R.id.od_delivery_goods_line_v, "field 'odDeliveryGoodsLineV'");
    target.odDeliveryGoodsLineV = view;
    view = finder.findRequiredView(source, R.id.od_delivery_goods_line_v2, "field 'odDeliveryGoodsLineV2'");
    target.odDeliveryGoodsLineV2 = view;
    view = finder.findRequiredView(source, R.id.od_delivery_item_rl, "field 'odDeliveryItemRl'");
    target.odDeliveryItemRl = (RelativeLayout) finder.castView(view, R.id.od_delivery_item_rl, "field 'odDeliveryItemRl'");
    view = finder.findRequiredView(source, R.id.od_delivery_sales_ticket_rl, "field 'odDeliverySalesTicketRl'");
    target.odDeliverySalesTicketRl = (RelativeLayout) finder.castView(view, R.id.od_delivery_sales_ticket_rl, "field 'odDeliverySalesTicketRl'");
    view = finder.findRequiredView(source, R.id.od_delivery_sales_ticket_btn, "field 'odDeliverySalesTicketBtn'");
    target.odDeliverySalesTicketBtn = (Button) finder.castView(view, R.id.od_delivery_sales_ticket_btn, "field 'odDeliverySalesTicketBtn'");
  }

  /**
   * Drops every reference that inject set, so the holder no longer points at the views of the row
   * it was bound to. The fields cleared here are the same set that inject fills, so a field added
   * to one method must also be added to the other.
   */
  @Override
  public void reset(T target) {
    // Each assignment only clears the holder's field; the views themselves are left as they are.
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
    target.odDeliveryGoodsPriceTv = null;
    target.odDeliveryGoodsBtn = null;
    target.odDeliveryGoodsPayfinalRl = null;
    target.odDeliveryGoodsLineV = null;
    target.odDeliveryGoodsLineV2 = null;
    target.odDeliveryItemRl = null;
    target.odDeliverySalesTicketRl = null;
    target.odDeliverySalesTicketBtn = null;
  }
}
