/*
 * Binds OrderSalesActivity's photo view field and wires that view's long press to imgLongClick and
 * the back button's click to back. The value imgLongClick returns is passed straight back, so the
 * activity decides whether the long press counts as consumed. reset clears only the field and
 * leaves both listeners set.
 */
package com.ixmeza.ybg_app.views.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.imagepager.PhotoView;

public class OrderSalesActivity$$ViewInjector<T extends OrderSalesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_sales_pv, "field 'orderSalesPv' and method 'imgLongClick'");
    target.orderSalesPv = finder.castView(view, R.id.order_sales_pv, "field 'orderSalesPv'");
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.imgLongClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_sales_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.orderSalesPv = null;
  }
}
