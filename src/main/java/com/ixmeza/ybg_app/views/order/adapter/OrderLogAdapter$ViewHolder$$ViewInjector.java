/*
 * Connects the three views of an order log row to OrderLogAdapter.ViewHolder's fields, failing
 * with the field's name if an id is missing or has the wrong type. reset sets all three fields
 * back to null.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class OrderLogAdapter$ViewHolder$$ViewInjector<T extends OrderLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.os_icon_tv, "field 'osIconTv'");
    // osIconTv is cast to ImageView, the holder field's type, despite its name.
    target.osIconTv = finder.castView(view, R.id.os_icon_tv, "field 'osIconTv'");
    view = finder.findRequiredView(source, R.id.os_msg_tv, "field 'osMsgTv'");
    target.osMsgTv = finder.castView(view, R.id.os_msg_tv, "field 'osMsgTv'");
    view = finder.findRequiredView(source, R.id.os_time_tv, "field 'osTimeTv'");
    target.osTimeTv = finder.castView(view, R.id.os_time_tv, "field 'osTimeTv'");
  }

  @Override public void reset(T target) {
    target.osIconTv = null;
    target.osMsgTv = null;
    target.osTimeTv = null;
  }
}
