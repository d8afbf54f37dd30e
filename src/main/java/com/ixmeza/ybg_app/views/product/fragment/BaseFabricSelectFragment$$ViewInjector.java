/*
 * Binds the fragment's two list views from an inflated layout and clears them again; inject must
 * run before either field is used, and reset pairs with it when the view is torn down.
 */
package com.ixmeza.ybg_app.views.product.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class BaseFabricSelectFragment$$ViewInjector<T extends BaseFabricSelectFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so both ids must be present under source or the bind fails with the
   * quoted field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listViewLeft, "field 'listViewLeft'");
    target.listViewLeft = finder.castView(view, R.id.listViewLeft, "field 'listViewLeft'");
    view = (View) finder.findRequiredView(source, R.id.listViewRight, "field 'listViewRight'");
    target.listViewRight = finder.castView(view, R.id.listViewRight, "field 'listViewRight'");
  }

  @Override public void reset(T target) {
    target.listViewLeft = null;
    target.listViewRight = null;
  }
}
