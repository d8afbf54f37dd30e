/*
 * Binds TopicListActivity's tab-bar views, the paging view and the indicator line by id when
 * ButterKnife.inject runs, and nulls them on reset. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during injection, with the field named in the message. The back
 * icon's click is routed through a debouncing listener to dissertAssemBackOnclick.
 */
package com.ixmeza.ybg_app.views.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.CustomViewPager;

public class TopicListActivity$$ViewInjector<T extends TopicListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dissert_assem_back, "field 'ivDissertAssemBack' and method 'dissertAssemBackOnclick'");
    target.ivDissertAssemBack = finder.castView(view, R.id.iv_dissert_assem_back, "field 'ivDissertAssemBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dissertAssemBackOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dissert_assem_title, "field 'rlDissertAssemTitle'");
    target.rlDissertAssemTitle = finder.castView(view, R.id.rl_dissert_assem_title, "field 'rlDissertAssemTitle'");
    // The layout id "container" is bound to the viewPager field and cast to CustomViewPager, so
    // that view in the layout must be of that type.
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_disserta_asserm_top, "field 'llDissertaAssermTop'");
    target.llDissertaAssermTop = finder.castView(view, R.id.ll_disserta_asserm_top, "field 'llDissertaAssermTop'");
    view = finder.findRequiredView(source, R.id.topic_ac_select_line, "field 'line_v'");
    // No cast is needed here because line_v is declared as a plain View.
    target.line_v = view;
  }

  @Override public void reset(T target) {
    // Only the fields are cleared, and the debounced click listener remains on the back view.
    target.ivDissertAssemBack = null;
    target.rlDissertAssemTitle = null;
    target.viewPager = null;
    target.llDissertaAssermTop = null;
    target.line_v = null;
  }
}
