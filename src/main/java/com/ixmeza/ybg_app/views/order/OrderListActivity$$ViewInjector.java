/*
 * Binds OrderListActivity's annotated fields to the views with matching ids in source, and wires
 * the back button's click to the activity's back method. inject must run before any of those
 * fields is read, which the activity's onCreate does through ButterKnife.inject. reset clears the
 * fields again but leaves the click listener in place.
 */
package com.ixmeza.ybg_app.views.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.widget.MyListView;

public class OrderListActivity$$ViewInjector<T extends OrderListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so each of these ids must exist in the inflated layout; castView then casts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.ol_lv, "field 'olLv'");
    target.olLv = finder.castView(view, R.id.ol_lv, "field 'olLv'");
    view = finder.findRequiredView(source, R.id.ol_psc, "field 'olPsc'");
    target.olPsc = finder.castView(view, R.id.ol_psc, "field 'olPsc'");
    view = finder.findRequiredView(source, R.id.ol_sift_all_tv, "field 'olSiftAllTv'");
    target.olSiftAllTv = finder.castView(view, R.id.ol_sift_all_tv, "field 'olSiftAllTv'");
    view = finder.findRequiredView(source, R.id.ol_sift_first_tv, "field 'olSiftFirstTv'");
    target.olSiftFirstTv = finder.castView(view, R.id.ol_sift_first_tv, "field 'olSiftFirstTv'");
    view = finder.findRequiredView(source, R.id.ol_sift_final_tv, "field 'olSiftFinalTv'");
    target.olSiftFinalTv = finder.castView(view, R.id.ol_sift_final_tv, "field 'olSiftFinalTv'");
    view = finder.findRequiredView(source, R.id.ol_sift_waitsend_tv, "field 'olSiftWaitsendTv'");
    target.olSiftWaitsendTv = finder.castView(view, R.id.ol_sift_waitsend_tv, "field 'olSiftWaitsendTv'");
    view = finder.findRequiredView(source, R.id.ol_sift_havesend_tv, "field 'olSiftHavesendTv'");
    target.olSiftHavesendTv = finder.castView(view, R.id.ol_sift_havesend_tv, "field 'olSiftHavesendTv'");
    view = finder.findRequiredView(source, R.id.ol_select_line, "field 'olSelectLine'");
    // olSelectLine is declared as a plain View, so the found view is stored with no cast.
    target.olSelectLine = view;
    view = finder.findRequiredView(source, R.id.order_my_back, "method 'back'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the back
    // button reaches back() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.olLv = null;
    target.olPsc = null;
    target.olSiftAllTv = null;
    target.olSiftFirstTv = null;
    target.olSiftFinalTv = null;
    target.olSiftWaitsendTv = null;
    target.olSiftHavesendTv = null;
    target.olSelectLine = null;
  }
}
