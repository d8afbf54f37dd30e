/*
 * Binds OrderDeliveryItemActivity's views for ButterKnife. inject looks up each view id in the
 * source and casts it into the matching activity field. It also attaches debounced click listeners
 * that forward to back and enter, and reset later clears the seven view fields.
 */
package com.ixmeza.ybg_app.views.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class OrderDeliveryItemActivity$$ViewInjector<T extends com.ixmeza.ybg_app.views.order.OrderDeliveryItemActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted field or method description if the id is missing,
   * so every id listed here must exist in the inflated layout; castView converts the view to the
   * field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.odi_item_lv, "field 'odiItemLv'");
    target.odiItemLv = finder.castView(view, R.id.odi_item_lv, "field 'odiItemLv'");
    // The odi_bottom_rl id feeds the field named odiBottomLl, so the description string uses the
    // field name rather than the id.
    view = finder.findRequiredView(source, R.id.odi_bottom_rl, "field 'odiBottomLl'");
    target.odiBottomLl = finder.castView(view, R.id.odi_bottom_rl, "field 'odiBottomLl'");
    view = finder.findRequiredView(source, R.id.odi_total_price, "field 'odiTotalPrice'");
    target.odiTotalPrice = finder.castView(view, R.id.odi_total_price, "field 'odiTotalPrice'");
    view = finder.findRequiredView(source, R.id.order_delivery_orderno_tv, "field 'orderDeliveryOrdernoTv'");
    target.orderDeliveryOrdernoTv = finder.castView(view, R.id.order_delivery_orderno_tv, "field 'orderDeliveryOrdernoTv'");
    view = finder.findRequiredView(source, R.id.order_delivery_ordertime_tv, "field 'orderDeliveryOrdertimeTv'");
    target.orderDeliveryOrdertimeTv = finder.castView(view, R.id.order_delivery_ordertime_tv, "field 'orderDeliveryOrdertimeTv'");
    view = finder.findRequiredView(source, R.id.order_delivery_logisticsno_tv, "field 'orderDeliveryLogisticsnoTv'");
    target.orderDeliveryLogisticsnoTv = finder.castView(view, R.id.order_delivery_logisticsno_tv, "field 'orderDeliveryLogisticsnoTv'");
    view = finder.findRequiredView(source, R.id.order_delivery_logistics_tv, "field 'orderDeliveryLogisticsTv'");
    target.orderDeliveryLogisticsTv = finder.castView(view, R.id.order_delivery_logistics_tv, "field 'orderDeliveryLogisticsTv'");
    view = finder.findRequiredView(source, R.id.iv_odi_back, "method 'back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the clicked view to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.odi_enter_bt, "method 'enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.enter(p0);
      }
    });
  }

  /**
   * Nulls only the view fields; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.odiItemLv = null;
    target.odiBottomLl = null;
    target.odiTotalPrice = null;
    target.orderDeliveryOrdernoTv = null;
    target.orderDeliveryOrdertimeTv = null;
    target.orderDeliveryLogisticsnoTv = null;
    target.orderDeliveryLogisticsTv = null;
  }
}
