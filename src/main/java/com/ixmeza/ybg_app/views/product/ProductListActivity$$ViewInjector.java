/*
 * Binds the product list screen's views and click handlers onto a ProductListActivity. inject
 * looks up each required view in the source by id and stores five of them in the target's fields.
 * It also wires six clicks to target methods through debouncing listeners. reset clears only those
 * five fields; the listeners stay attached to the views.
 */
package com.ixmeza.ybg_app.views.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.R;

public class ProductListActivity$$ViewInjector<T extends ProductListActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error, so it must match what the view is used for.
    view = finder.findRequiredView(source, R.id.pl_sales_volume, "field 'plSalesVolume' and method 'volume'");
    target.plSalesVolume = finder.castView(view, R.id.pl_sales_volume, "field 'plSalesVolume'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been handled, so a quick double tap calls volume once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.volume(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pl_popularity, "field 'plPopularity' and method 'popularty'");
    target.plPopularity = finder.castView(view, R.id.pl_popularity, "field 'plPopularity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.popularty(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pl_newest, "field 'plNewest' and method 'newest'");
    target.plNewest = finder.castView(view, R.id.pl_newest, "field 'plNewest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.newest(p0);
        }
      });
    // The grid and the indicator line get no click handler; plLine is stored as a plain View, so
    // no cast is needed.
    view = finder.findRequiredView(source, R.id.pl_psv, "field 'plPsv'");
    target.plPsv = finder.castView(view, R.id.pl_psv, "field 'plPsv'");
    view = finder.findRequiredView(source, R.id.pl_line, "field 'plLine'");
    target.plLine = view;
    // The back and filter views only receive listeners and are kept in no field, which is why
    // reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.pl_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pl_filtrate_ll, "method 'filtrate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.filtrate(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.plSalesVolume = null;
    target.plPopularity = null;
    target.plNewest = null;
    target.plPsv = null;
    target.plLine = null;
  }
}
