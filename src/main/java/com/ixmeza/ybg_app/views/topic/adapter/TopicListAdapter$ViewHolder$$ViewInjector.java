/*
 * Wires the adapter row holder's image field to the view with id topic_list_item_iv inside the
 * given source, failing if that view is missing, and clears the field again on reset.
 */
package com.ixmeza.ybg_app.views.topic.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class TopicListAdapter$ViewHolder$$ViewInjector<T extends TopicListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_list_item_iv, "field 'topicListItemIv'");
    target.topicListItemIv = finder.castView(view, R.id.topic_list_item_iv, "field 'topicListItemIv'");
  }

  @Override public void reset(T target) {
    target.topicListItemIv = null;
  }
}
