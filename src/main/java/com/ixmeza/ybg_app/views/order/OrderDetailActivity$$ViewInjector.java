/*
 * Connects the order detail layout to OrderDetailActivity. inject looks up each view id in the
 * source, stores the view in the matching field of the target, and attaches click listeners that
 * forward to four of the activity's methods. reset later nulls the stored fields. Every lookup
 * goes through findRequiredView, which fails with the given description when the id is absent, and
 * then through castView, which fails when the view is not of the field's type. One local variable
 * is reused for each view in turn, so each listener is set before the next lookup overwrites it.
 */
package com.ixmeza.ybg_app.views.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.widget.MyListView;

/**
 * Typed on any subclass of OrderDetailActivity, so the same binder fills the fields and calls the
 * handlers of a subclass too.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how an id is searched within source. The target is final because the
   * anonymous listeners below capture it and call its methods when clicked.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's declared type.
    // The quoted field name is used only in the failure message.
    view = finder.findRequiredView(source, R.id.od_ordernumber_tv, "field 'odOrdernumberTv'");
    target.odOrdernumberTv = (TextView) finder.castView(view, R.id.od_ordernumber_tv, "field 'odOrdernumberTv'");
    view = finder.findRequiredView(source, R.id.od_placeorder_time_tv, "field 'odPlaceorderTimeTv'");
    target.odPlaceorderTimeTv = (TextView) finder.castView(view, R.id.od_placeorder_time_tv, "field 'odPlaceorderTimeTv'");
    view = finder.findRequiredView(source, R.id.od_status_news_tv, "field 'odStatusNewsTv'");
    target.odStatusNewsTv = (TextView) finder.castView(view, R.id.od_status_news_tv, "field 'odStatusNewsTv'");
    view = finder.findRequiredView(source, R.id.od_linkman_tv, "field 'odLinkmanTv'");
    target.odLinkmanTv = (TextView) finder.castView(view, R.id.od_linkman_tv, "field 'odLinkmanTv'");
    view = finder.findRequiredView(source, R.id.od_address_tv, "field 'odAddressTv'");
    target.odAddressTv = (TextView) finder.castView(view, R.id.od_address_tv, "field 'odAddressTv'");
    view = finder.findRequiredView(source, R.id.od_price_tv, "field 'odPriceTv'");
    target.odPriceTv = (TextView) finder.castView(view, R.id.od_price_tv, "field 'odPriceTv'");
    view = finder.findRequiredView(source, R.id.od_final_price_tv, "field 'odFinalPriceTv'");
    target.odFinalPriceTv = (TextView) finder.castView(view, R.id.od_final_price_tv, "field 'odFinalPriceTv'");
    view = finder.findRequiredView(source, R.id.od_gold_note_price_tv, "field 'odGoldNotePriceTv'");
    target.odGoldNotePriceTv = (TextView) finder.castView(view, R.id.od_gold_note_price_tv, "field 'odGoldNotePriceTv'");
    view = finder.findRequiredView(source, R.id.od_total_price_tv, "field 'odTotalPriceTv'");
    target.odTotalPriceTv = (TextView) finder.castView(view, R.id.od_total_price_tv, "field 'odTotalPriceTv'");
    // The layout id od_final_price_ll is stored in the field odTotalPriceLl, the row that the
    // activity hides or shows according to the final payment.
    view = finder.findRequiredView(source, R.id.od_final_price_ll, "field 'odTotalPriceLl'");
    target.odTotalPriceLl = (LinearLayout) finder.castView(view, R.id.od_final_price_ll, "field 'odTotalPriceLl'");
    view = finder.findRequiredView(source, R.id.od_bottom_total_price_tv, "field 'odBottomTotalPriceTv'");
    target.odBottomTotalPriceTv = (TextView) finder.castView(view, R.id.od_bottom_total_price_tv, "field 'odBottomTotalPriceTv'");
    // The description names both the field and the goPay method, since this one view is both
    // stored and given a click handler.
    view = finder.findRequiredView(source, R.id.od_enter_bt, "field 'odEnterBt' and method 'goPay'");
    target.odEnterBt = (Button) finder.castView(view, R.id.od_enter_bt, "field 'odEnterBt'");
    // The listener goes on the found view itself, the same object just stored in odEnterBt.
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a fast double tap calls goPay once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // p0 is the clicked view, passed straight to the activity's handler.
        @Override public void doClick(View p0) {
          target.goPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.od_delivery_goods_lv, "field 'lv_delivery_goods'");
    target.lv_delivery_goods = (MyListView) finder.castView(view, R.id.od_delivery_goods_lv, "field 'lv_delivery_goods'");
    view = finder.findRequiredView(source, R.id.od_not_delivery_goods_status_tv, "field 'odNotDeliveryGoodsStatusTv'");
    target.odNotDeliveryGoodsStatusTv = (TextView) finder.castView(view, R.id.od_not_delivery_goods_status_tv, "field 'odNotDeliveryGoodsStatusTv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_first_iv, "field 'odNotShowProductFirstIv'");
    target.odNotShowProductFirstIv = (ImageView) finder.castView(view, R.id.od_not_show_product_first_iv, "field 'odNotShowProductFirstIv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_first_tv, "field 'odNotShowProductFirstTv'");
    target.odNotShowProductFirstTv = (TextView) finder.castView(view, R.id.od_not_show_product_first_tv, "field 'odNotShowProductFirstTv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_first_ll, "field 'odNotShowProductFirstLl'");
    target.odNotShowProductFirstLl = (LinearLayout) finder.castView(view, R.id.od_not_show_product_first_ll, "field 'odNotShowProductFirstLl'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_second_iv, "field 'odNotShowProductSecondIv'");
    target.odNotShowProductSecondIv = (ImageView) finder.castView(view, R.id.od_not_show_product_second_iv, "field 'odNotShowProductSecondIv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_second_tv, "field 'odNotShowProductSecondTv'");
    target.odNotShowProductSecondTv = (TextView) finder.castView(view, R.id.od_not_show_product_second_tv, "field 'odNotShowProductSecondTv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_second_ll, "field 'odNotShowProductSecondLl'");
    target.odNotShowProductSecondLl = (LinearLayout) finder.castView(view, R.id.od_not_show_product_second_ll, "field 'odNotShowProductSecondLl'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_thirdly_iv, "field 'odNotShowProductThirdlyIv'");
    target.odNotShowProductThirdlyIv = (ImageView) finder.castView(view, R.id.od_not_show_product_thirdly_iv, "field 'odNotShowProductThirdlyIv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_thirdly_tv, "field 'odNotShowProductThirdlyTv'");
    target.odNotShowProductThirdlyTv = (TextView) finder.castView(view, R.id.od_not_show_product_thirdly_tv, "field 'odNotShowProductThirdlyTv'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_thirdly_ll, "field 'odNotShowProductThirdlyLl'");
    target.odNotShowProductThirdlyLl = (LinearLayout) finder.castView(view, R.id.od_not_show_product_thirdly_ll, "field 'odNotShowProductThirdlyLl'");
    view = finder.findRequiredView(source, R.id.od_not_show_product_quantity_tv, "field 'odNotShowProductQuantityTv'");
    target.odNotShowProductQuantityTv = (TextView) finder.castView(view, R.id.od_not_show_product_quantity_tv, "field 'odNotShowProductQuantityTv'");
    // This uses the same pattern as the pay button: the not-delivered row is both stored and made
    // clickable, forwarding to notDeliveryGoods.
    view = finder.findRequiredView(source, R.id.od_not_delivery_goods_ll, "field 'odNotDeliveryGoodsLL' and method 'notDeliveryGoods'");
    target.odNotDeliveryGoodsLL = (LinearLayout) finder.castView(view, R.id.od_not_delivery_goods_ll, "field 'odNotDeliveryGoodsLL'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.notDeliveryGoods(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.od_bottom_layout, "field 'odBottomLayout'");
    target.odBottomLayout = (RelativeLayout) finder.castView(view, R.id.od_bottom_layout, "field 'odBottomLayout'");
    view = finder.findRequiredView(source, R.id.od_bottom_line, "field 'odBottomLine'");
    // odBottomLine is declared as a plain View, so the found view is stored without castView.
    target.odBottomLine = view;
    // The back button and the status row have no field and are looked up only to receive a click
    // handler. A missing id still fails like the rest.
    view = finder.findRequiredView(source, R.id.order_detail_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.od_status_info_rl, "method 'goStatusInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goStatusInfo(p0);
        }
      });
  }

  /**
   * Nulls every field that inject filled, in the same order, so the target no longer holds its
   * views. The click listeners stay on the views, and the back button and status row were never
   * stored, so they need no clearing.
   */
  @Override public void reset(T target) {
    target.odOrdernumberTv = null;
    target.odPlaceorderTimeTv = null;
    target.odStatusNewsTv = null;
    target.odLinkmanTv = null;
    target.odAddressTv = null;
    target.odPriceTv = null;
    target.odFinalPriceTv = null;
    target.odGoldNotePriceTv = null;
    target.odTotalPriceTv = null;
    target.odTotalPriceLl = null;
    target.odBottomTotalPriceTv = null;
    target.odEnterBt = null;
    target.lv_delivery_goods = null;
    target.odNotDeliveryGoodsStatusTv = null;
    target.odNotShowProductFirstIv = null;
    target.odNotShowProductFirstTv = null;
    target.odNotShowProductFirstLl = null;
    target.odNotShowProductSecondIv = null;
    target.odNotShowProductSecondTv = null;
    target.odNotShowProductSecondLl = null;
    target.odNotShowProductThirdlyIv = null;
    target.odNotShowProductThirdlyTv = null;
    target.odNotShowProductThirdlyLl = null;
    target.odNotShowProductQuantityTv = null;
    target.odNotDeliveryGoodsLL = null;
    target.odBottomLayout = null;
    target.odBottomLine = null;
  }
}
