/*
 * Binds the home fragment's layout to its fields and click handlers. inject works on a view tree
 * that already exists: for each id it finds the view in source, casts it to the field's type and
 * stores it on target. It then attaches debounced click listeners, each of which passes the tapped
 * view to the matching handler on target. reset undoes only the field half by setting each stored
 * view back to null, and the click listeners stay on their views.
 */
package com.ixmeza.ybg_app.views.index.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class IndexFragment$$ViewInjector<T extends com.ixmeza.ybg_app.views.index.fragment.IndexFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout without one of these ids stops injection with an
   * exception that carries the quoted field or method text. Fields assigned before that point keep
   * their values. The one local view is reused for each id in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_adv, "field 'indexAdv'");
    // castView turns the found view into the declared field type, so index_adv must be an
    // ImageCycleView in the layout. If it is not, the cast fails with the same field description.
    target.indexAdv = finder.castView(view, R.id.index_adv, "field 'indexAdv'");
    view = finder.findRequiredView(source, R.id.index_topic_1, "field 'indexTopic1'");
    target.indexTopic1 = finder.castView(view, R.id.index_topic_1, "field 'indexTopic1'");
    view = finder.findRequiredView(source, R.id.index_topic_2, "field 'indexTopic2'");
    target.indexTopic2 = finder.castView(view, R.id.index_topic_2, "field 'indexTopic2'");
    view = finder.findRequiredView(source, R.id.index_topic_3, "field 'indexTopic3'");
    target.indexTopic3 = finder.castView(view, R.id.index_topic_3, "field 'indexTopic3'");
    view = finder.findRequiredView(source, R.id.index_topic_4, "field 'indexTopic4'");
    target.indexTopic4 = finder.castView(view, R.id.index_topic_4, "field 'indexTopic4'");
    view = finder.findRequiredView(source, R.id.index_hot_sale_ll, "field 'indexHotSaleLl'");
    target.indexHotSaleLl = finder.castView(view, R.id.index_hot_sale_ll, "field 'indexHotSaleLl'");
    view = finder.findRequiredView(source, R.id.index_information_lv, "field 'indexInformationLv'");
    target.indexInformationLv = finder.castView(view, R.id.index_information_lv, "field 'indexInformationLv'");
    view = finder.findRequiredView(source, R.id.index_sv, "field 'indexSv'");
    target.indexSv = finder.castView(view, R.id.index_sv, "field 'indexSv'");
    view = finder.findRequiredView(source, R.id.index_fragment_top, "field 'indexTopLayout'");
    target.indexTopLayout = finder.castView(view, R.id.index_fragment_top, "field 'indexTopLayout'");
    view = finder.findRequiredView(source, R.id.index_rl, "field 'indexRl'");
    target.indexRl = finder.castView(view, R.id.index_rl, "field 'indexRl'");
    // Ids that only take a click are looked up but not stored in any field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_index_inforation, "method 'indexInforation'");
    // The debouncing listener ignores a tap that comes before an earlier tap's debounce has
    // cleared, so a quick double tap reaches indexInforation once. doClick receives the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.indexInforation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_information_ll, "method 'indexTopInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.indexTopInformation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_topic_other_ll, "method 'indexThemeOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.indexThemeOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_member_sever_ll, "method 'memberServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.memberServer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_top_camera, "method 'camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.camera(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_search_edit, "method 'indexSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.indexSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_sigin_ll, "method 'siginL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.siginL(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_order_ll, "method 'orderL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.orderL(p0);
      }
    });
  }

  /**
   * Clears only the ten injected fields. IndexFragment checks indexRl and indexSv against null to
   * tell that its view is gone. Handlers bound in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.indexAdv = null;
    target.indexTopic1 = null;
    target.indexTopic2 = null;
    target.indexTopic3 = null;
    target.indexTopic4 = null;
    target.indexHotSaleLl = null;
    target.indexInformationLv = null;
    target.indexSv = null;
    target.indexTopLayout = null;
    target.indexRl = null;
  }
}
