/*
 * Binds the views and click handlers of a ProductDetailActivity target. inject looks up each view
 * by id in source through the ButterKnife Finder, stores five of them in the target's fields, and
 * wires four of them to target methods with debouncing click listeners. reset undoes only the
 * field bindings. inject has to run after the target's layout is in place, because every lookup
 * searches that layout.
 */
package com.ixmeza.ybg_app.views.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class ProductDetailActivity$$ViewInjector<T extends com.ixmeza.ybg_app.views.product.ProductDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names what the view is bound to, and Finder uses it in the error
        // it raises when the id is absent, so every binding here is mandatory.
        view = finder.findRequiredView(source, R.id.goodsdetail_pullnextlayout, "field 'goodsdetailPullnextlayout'");
        target.goodsdetailPullnextlayout = finder.castView(view, R.id.goodsdetail_pullnextlayout, "field 'goodsdetailPullnextlayout'");
        view = finder.findRequiredView(source, R.id.gd_trolley_anim_iv, "field 'gdTrolleyAnimIv'");
        target.gdTrolleyAnimIv = finder.castView(view, R.id.gd_trolley_anim_iv, "field 'gdTrolleyAnimIv'");
        view = finder.findRequiredView(source, R.id.gd_total_price_tv, "field 'gdTotalPriceTv'");
        target.gdTotalPriceTv = finder.castView(view, R.id.gd_total_price_tv, "field 'gdTotalPriceTv'");
        view = finder.findRequiredView(source, R.id.gd_bottom_ll, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.gd_bottom_ll, "field 'll_bottom'");
        // This view is both a field and a click target, so one lookup serves both: it is cast into
        // the field, then given the listener.
        view = finder.findRequiredView(source, R.id.ll_product_detail_change_fabric, "field 'llProductDetailChangeFabric' and method 'changeFabric'");
        target.llProductDetailChangeFabric = finder.castView(view, R.id.ll_product_detail_change_fabric, "field 'llProductDetailChangeFabric'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // it forwards a click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.changeFabric(p0);
          }
        });
        // The back, cart and add-to-cart views are looked up only to attach listeners, and no
        // field keeps them.
        view = finder.findRequiredView(source, R.id.gd_back_icon, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.back(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.gd_go_trolley, "method 'goTrolley'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goTrolley(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.gd_add_trolley_tv, "method 'addTrolleyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.addTrolleyTv(p0);
          }
        });
      }

  /**
   * Only the five injected fields are nulled here, and the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.goodsdetailPullnextlayout = null;
    target.gdTrolleyAnimIv = null;
    target.gdTotalPriceTv = null;
    target.ll_bottom = null;
    target.llProductDetailChangeFabric = null;
  }
}
