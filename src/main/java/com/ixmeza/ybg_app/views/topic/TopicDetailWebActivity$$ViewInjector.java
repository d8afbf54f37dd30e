/*
 * Binds TopicDetailWebActivity's view fields by id when ButterKnife.inject runs, and clears them
 * again on reset. The layout must already be set, because findRequiredView looks the views up in
 * source and fails with a message naming the field if an id is missing. Clicks on the back icon go
 * to topicDetailBackOnclick through a debouncing listener, which drops rapid repeat clicks.
 */
package com.ixmeza.ybg_app.views.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class TopicDetailWebActivity$$ViewInjector<T extends TopicDetailWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure points at both uses
    // of this view.
    view = finder.findRequiredView(source, R.id.iv_topic_detail_back, "field 'ivTopicDetailBack' and method 'topicDetailBackOnclick'");
    target.ivTopicDetailBack = finder.castView(view, R.id.iv_topic_detail_back, "field 'ivTopicDetailBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topicDetailBackOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_topic_detail_title, "field 'tv_topic_detail_title'");
    target.tv_topic_detail_title = finder.castView(view, R.id.tv_topic_detail_title, "field 'tv_topic_detail_title'");
    view = finder.findRequiredView(source, R.id.wv_topic_detail, "field 'wvTopicDetail'");
    target.wvTopicDetail = finder.castView(view, R.id.wv_topic_detail, "field 'wvTopicDetail'");
  }

  @Override public void reset(T target) {
    // Reset only nulls the three fields, and the click listener stays attached to the back view.
    target.ivTopicDetailBack = null;
    target.tv_topic_detail_title = null;
    target.wvTopicDetail = null;
  }
}
