/*
 * Binds the sift screen's expandable list field and hooks the back and confirm buttons to back()
 * and enter() on the target activity.
 */
package com.ixmeza.ybg_app.views.productcategory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class ProductSiftActivity$$ViewInjector<T extends ProductSiftActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.el_flower_select, "field 'elFlowerSelect'");
    target.elFlowerSelect = finder.castView(view, R.id.el_flower_select, "field 'elFlowerSelect'");
    view = (View) finder.findRequiredView(source, R.id.sift_select_back_iv, "method 'back'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ps_enter, "method 'enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enter(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.elFlowerSelect = null;
  }
}
