/*
 * Binds MineFragment to its inflated layout through ButterKnife: inject looks up each of the
 * seventeen views by resource id and stores it in the matching field of the target. On eleven of
 * those views it also installs a click listener that calls a handler method on the target.
 * ButterKnife.inject in MineFragment.onCreateView reaches inject, and ButterKnife.reset in
 * onDestroyView reaches reset, so the fields hold views only between those two calls. The
 * description strings passed along feed the finder's error messages.
 */
package com.ixmeza.ybg_app.views.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

/**
 * The bound on T lets the same binder fill a MineFragment or any subclass of it, because every
 * field and handler is reached through T.
 */
public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the root view given to ButterKnife.inject, and finder searches it for each id. The
   * one local view is reused: each block finds a view and casts it into a field. When the binding
   * string names a method, the block attaches the listener to that same view before the next
   * lookup overwrites the variable.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this binding when the id is absent from the
    // layout, so a layout without mine_top_rl makes the whole injection fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.mine_top_rl, "field 'mineTopRl' and method 'headIcon'");
    target.mineTopRl = finder.castView(view, R.id.mine_top_rl, "field 'mineTopRl'");
    // DebouncingOnClickListener drops a further debounced click that arrives before the main
    // thread has run again after one was handled, so a quick double tap calls headIcon once; p0 is
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headIcon(p0);
      }
    });
    // These views are bound as fields only, with no listener; MineFragment reads them to show the
    // avatar and the name.
    view = finder.findRequiredView(source, R.id.mine_head_icon_iv, "field 'mineHeadIconIv'");
    target.mineHeadIconIv = finder.castView(view, R.id.mine_head_icon_iv, "field 'mineHeadIconIv'");
    view = finder.findRequiredView(source, R.id.mine_username_tv, "field 'mineUsernameTv'");
    target.mineUsernameTv = finder.castView(view, R.id.mine_username_tv, "field 'mineUsernameTv'");
    view = finder.findRequiredView(source, R.id.mine_order_all_ll, "field 'mineOrderAllLl' and method 'allOrder'");
    target.mineOrderAllLl = finder.castView(view, R.id.mine_order_all_ll, "field 'mineOrderAllLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allOrder(p0);
      }
    });
    // Each order-status block binds its icon first, which MineFragment wraps in a BadgeView for
    // the count. It then binds the block's container, whose click opens the order list at a fixed
    // position.
    view = finder.findRequiredView(source, R.id.mine_first_pay_iv, "field 'mineFirstPayIv'");
    target.mineFirstPayIv = finder.castView(view, R.id.mine_first_pay_iv, "field 'mineFirstPayIv'");
    view = finder.findRequiredView(source, R.id.mine_first_pay_ll, "field 'mineFirstPayLl' and method 'goFirstPayOrder'");
    target.mineFirstPayLl = finder.castView(view, R.id.mine_first_pay_ll, "field 'mineFirstPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFirstPayOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_final_pay_iv, "field 'mineFinalPayIv'");
    target.mineFinalPayIv = finder.castView(view, R.id.mine_final_pay_iv, "field 'mineFinalPayIv'");
    view = finder.findRequiredView(source, R.id.mine_final_pay_ll, "field 'mineFinalPayLl' and method 'goFinalPayOrder'");
    target.mineFinalPayLl = finder.castView(view, R.id.mine_final_pay_ll, "field 'mineFinalPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFinalPayOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_wait_take_iv, "field 'mineWaitTakeIv'");
    target.mineWaitTakeIv = finder.castView(view, R.id.mine_wait_take_iv, "field 'mineWaitTakeIv'");
    view = finder.findRequiredView(source, R.id.mine_wait_take_ll, "field 'mineWaitTakeLl' and method 'goWaitTakeOrder'");
    target.mineWaitTakeLl = finder.castView(view, R.id.mine_wait_take_ll, "field 'mineWaitTakeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWaitTakeOrder(p0);
      }
    });
    // MineFragment shows the count for the block handled by goHaveCompOrder on this icon, even
    // though its id differs from the container's.
    view = finder.findRequiredView(source, R.id.mine_end_comp_iv, "field 'mineEndCompIv'");
    target.mineEndCompIv = finder.castView(view, R.id.mine_end_comp_iv, "field 'mineEndCompIv'");
    view = finder.findRequiredView(source, R.id.mine_have_comp_ll, "field 'mineHaveCompLl' and method 'goHaveCompOrder'");
    target.mineHaveCompLl = finder.castView(view, R.id.mine_have_comp_ll, "field 'mineHaveCompLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goHaveCompOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_collect_rl, "field 'mineCollectRl' and method 'collect'");
    target.mineCollectRl = finder.castView(view, R.id.mine_collect_rl, "field 'mineCollectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_printsite_rl, "field 'minePrintsiteRl' and method 'printSite'");
    target.minePrintsiteRl = finder.castView(view, R.id.mine_printsite_rl, "field 'minePrintsiteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.printSite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_goldnote_rl, "field 'mineGoldnoteRl' and method 'goldNote'");
    target.mineGoldnoteRl = finder.castView(view, R.id.mine_goldnote_rl, "field 'mineGoldnoteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldNote(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_goldnote_exchange_rl, "field 'mineGoldnoteExchangeRl' and method 'goldNoteEx'");
    target.mineGoldnoteExchangeRl = finder.castView(view, R.id.mine_goldnote_exchange_rl, "field 'mineGoldnoteExchangeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldNoteEx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_rl, "field 'mineSettingRl' and method 'setting'");
    target.mineSettingRl = finder.castView(view, R.id.mine_setting_rl, "field 'mineSettingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting(p0);
      }
    });
  }

  /**
   * Clears all seventeen fields that inject set, so a null field means no view is bound; the
   * listeners attached in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.mineTopRl = null;
    target.mineHeadIconIv = null;
    target.mineUsernameTv = null;
    target.mineOrderAllLl = null;
    target.mineFirstPayIv = null;
    target.mineFirstPayLl = null;
    target.mineFinalPayIv = null;
    target.mineFinalPayLl = null;
    target.mineWaitTakeIv = null;
    target.mineWaitTakeLl = null;
    target.mineEndCompIv = null;
    target.mineHaveCompLl = null;
    target.mineCollectRl = null;
    target.minePrintsiteRl = null;
    target.mineGoldnoteRl = null;
    target.mineGoldnoteExchangeRl = null;
    target.mineSettingRl = null;
  }
}
