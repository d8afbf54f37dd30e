/*
 * Binds a PureFabricDetailWebActivity's views. inject finds each required view by id in source,
 * stores the three tab labels, the web view and the indicator line on the target, and wires
 * debounced click listeners to the target's handlers. reset nulls those fields. A click on the
 * product detail tab calls flowerShow, on the specific parameter tab fabricIntrolduce, and on the
 * buy instruction tab specificParam. The back button, kept in no field, calls back.
 */
package com.ixmeza.ybg_app.views.productweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class PureFabricDetailWebActivity$$ViewInjector<T extends PureFabricDetailWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, with the description naming the field and
    // method that asked for the view.
    view = finder.findRequiredView(source, R.id.pf_web_product_detail, "field 'pfWebProductDetail' and method 'flowerShow'");
    target.pfWebProductDetail = finder.castView(view, R.id.pf_web_product_detail, "field 'pfWebProductDetail'");
    // The debouncing listener lets rapid repeated taps reach the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.flowerShow(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pf_web_specific_param, "field 'pfWebSpecificParam' and method 'fabricIntrolduce'");
    target.pfWebSpecificParam = finder.castView(view, R.id.pf_web_specific_param, "field 'pfWebSpecificParam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.fabricIntrolduce(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pf_web_buy_instruction, "field 'pfWebBuyInstruction' and method 'specificParam'");
    target.pfWebBuyInstruction = finder.castView(view, R.id.pf_web_buy_instruction, "field 'pfWebBuyInstruction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.specificParam(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flower_detail_Web_wv, "field 'flowerDetailWebWv'");
    target.flowerDetailWebWv = finder.castView(view, R.id.flower_detail_Web_wv, "field 'flowerDetailWebWv'");
    view = finder.findRequiredView(source, R.id.pf_line, "field 'pfLine'");
    // The line is kept as a plain View, so it needs no cast.
    target.pfLine = view;
    view = finder.findRequiredView(source, R.id.product_detail_web_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  /**
   * The back button has no field, so there is nothing to clear for it.
   */
  @Override public void reset(T target) {
    target.pfWebProductDetail = null;
    target.pfWebSpecificParam = null;
    target.pfWebBuyInstruction = null;
    target.flowerDetailWebWv = null;
    target.pfLine = null;
  }
}
