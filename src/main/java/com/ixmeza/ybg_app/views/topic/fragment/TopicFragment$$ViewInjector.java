/*
 * Binds the topic screen's five views by resource id onto the fragment's fields: title bar, pager,
 * tab row, its horizontal scroller and the selection line. Each lookup is required, so a missing
 * id fails at bind time.
 */
package com.ixmeza.ybg_app.views.topic.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.CustomViewPager;

public class TopicFragment$$ViewInjector<T extends TopicFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_dissert_assem_title, "field 'rlDissertAssemTitle'");
    target.rlDissertAssemTitle = finder.castView(view, R.id.rl_dissert_assem_title, "field 'rlDissertAssemTitle'");
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_disserta_asserm_top, "field 'llDissertaAssermTop'");
    target.llDissertaAssermTop = finder.castView(view, R.id.ll_disserta_asserm_top, "field 'llDissertaAssermTop'");
    view = finder.findRequiredView(source, R.id.hsv_dissertaAssem_top, "field 'hsvDissertaAssemTop'");
    target.hsvDissertaAssemTop = finder.castView(view, R.id.hsv_dissertaAssem_top, "field 'hsvDissertaAssemTop'");
    // The selection line is stored as a plain View, so no cast is made.
    view = finder.findRequiredView(source, R.id.topic_select_line, "field 'line_v'");
    target.line_v = view;
  }

  /**
   * Nulling all five fields drops the fragment's references to the old view tree.
   */
  @Override public void reset(T target) {
    target.rlDissertAssemTitle = null;
    target.viewPager = null;
    target.llDissertaAssermTop = null;
    target.hsvDissertaAssemTop = null;
    target.line_v = null;
  }
}
