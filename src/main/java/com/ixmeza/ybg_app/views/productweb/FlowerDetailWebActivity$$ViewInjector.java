/*
 * Binds the flower detail screen's views to a FlowerDetailWebActivity. inject finds each required
 * view by resource id in source, stores it on the target's fields and attaches click listeners
 * that forward to the target's tab and back handlers. reset nulls those same fields so the target
 * drops its view references. The four tab labels serve as both fields and click sources. The web
 * view and indicator line are fields only, and the back button is only a click source.
 */
package com.ixmeza.ybg_app.views.productweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class FlowerDetailWebActivity$$ViewInjector<T extends FlowerDetailWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method that needed that view.
    view = finder.findRequiredView(source, R.id.tab_flower_show, "field 'tabFlowerShow' and method 'flowerShow'");
    target.tabFlowerShow = finder.castView(view, R.id.tab_flower_show, "field 'tabFlowerShow'");
    // The debouncing listener lets a quick burst of repeated taps reach flowerShow once rather
    // than reloading the page for each tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.flowerShow(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_fabric_introduce, "field 'tabFabricIntroduce' and method 'fabricIntrolduce'");
    target.tabFabricIntroduce = finder.castView(view, R.id.tab_fabric_introduce, "field 'tabFabricIntroduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.fabricIntrolduce(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_specific_param, "field 'tabSpecificParam' and method 'specificParam'");
    target.tabSpecificParam = finder.castView(view, R.id.tab_specific_param, "field 'tabSpecificParam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.specificParam(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_buy_instruction, "field 'tabBuyInstruction' and method 'buyInstruction'");
    target.tabBuyInstruction = finder.castView(view, R.id.tab_buy_instruction, "field 'tabBuyInstruction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buyInstruction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flower_detail_Web_wv, "field 'flowerDetailWebWv'");
    target.flowerDetailWebWv = finder.castView(view, R.id.flower_detail_Web_wv, "field 'flowerDetailWebWv'");
    view = finder.findRequiredView(source, R.id.flower_web_line, "field 'flowerWebLine'");
    // The indicator line is stored as a plain View, so no castView call is needed.
    target.flowerWebLine = view;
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
   * The back button is not cleared here because inject never stored it in a field.
   */
  @Override public void reset(T target) {
    target.tabFlowerShow = null;
    target.tabFabricIntroduce = null;
    target.tabSpecificParam = null;
    target.tabBuyInstruction = null;
    target.flowerDetailWebWv = null;
    target.flowerWebLine = null;
  }
}
