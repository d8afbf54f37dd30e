/*
 * Connects each view of an order list row to the matching field of OrderListAdapter.ViewHolder,
 * and clears those fields again. ButterKnife's inject call in the ViewHolder constructor finds
 * this class by its name and runs inject with the row view as source. inject fills all seventeen
 * fields from their layout ids. reset sets the same seventeen fields back to null. The holder must
 * keep its fields non-private, because this class assigns them directly.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

/**
 * T accepts OrderListAdapter.ViewHolder or any subclass of it, so one injector serves the holder
 * type and types derived from it.
 */
public class OrderListAdapter$ViewHolder$$ViewInjector<T extends OrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view must exist. findRequiredView fails with the quoted field description if source
   * lacks the id, and castView then casts to the target field's type, failing with the same
   * description on a mismatch.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One View variable is reused for every lookup. Each field is assigned before the next lookup
    // starts, so a failure part way through leaves the earlier fields already set.
    view = finder.findRequiredView(source, R.id.ol_item_ordernumber_tv, "field 'olItemOrdernumberTv'");
    target.olItemOrdernumberTv = finder.castView(view, R.id.ol_item_ordernumber_tv, "field 'olItemOrdernumberTv'");
    view = finder.findRequiredView(source, R.id.ol_item_submit_order_date_tv, "field 'olItemSubmitOrderDateTv'");
    target.olItemSubmitOrderDateTv = finder.castView(view, R.id.ol_item_submit_order_date_tv, "field 'olItemSubmitOrderDateTv'");
    view = finder.findRequiredView(source, R.id.ol_status_tv, "field 'olStatusTv'");
    target.olStatusTv = finder.castView(view, R.id.ol_status_tv, "field 'olStatusTv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_first_iv, "field 'olShowProductFirstIv'");
    target.olShowProductFirstIv = finder.castView(view, R.id.ol_show_product_first_iv, "field 'olShowProductFirstIv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_first_tv, "field 'olShowProductFirstTv'");
    target.olShowProductFirstTv = finder.castView(view, R.id.ol_show_product_first_tv, "field 'olShowProductFirstTv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_first_ll, "field 'olShowProductFirstLl'");
    target.olShowProductFirstLl = finder.castView(view, R.id.ol_show_product_first_ll, "field 'olShowProductFirstLl'");
    view = finder.findRequiredView(source, R.id.ol_show_product_second_iv, "field 'olShowProductSecondIv'");
    target.olShowProductSecondIv = finder.castView(view, R.id.ol_show_product_second_iv, "field 'olShowProductSecondIv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_second_tv, "field 'olShowProductSecondTv'");
    target.olShowProductSecondTv = finder.castView(view, R.id.ol_show_product_second_tv, "field 'olShowProductSecondTv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_second_ll, "field 'olShowProductSecondLl'");
    target.olShowProductSecondLl = finder.castView(view, R.id.ol_show_product_second_ll, "field 'olShowProductSecondLl'");
    view = finder.findRequiredView(source, R.id.ol_show_product_thirdly_iv, "field 'olShowProductThirdlyIv'");
    target.olShowProductThirdlyIv = finder.castView(view, R.id.ol_show_product_thirdly_iv, "field 'olShowProductThirdlyIv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_thirdly_tv, "field 'olShowProductThirdlyTv'");
    target.olShowProductThirdlyTv = finder.castView(view, R.id.ol_show_product_thirdly_tv, "field 'olShowProductThirdlyTv'");
    view = finder.findRequiredView(source, R.id.ol_show_product_thirdly_ll, "field 'olShowProductThirdlyLl'");
    target.olShowProductThirdlyLl = finder.castView(view, R.id.ol_show_product_thirdly_ll, "field 'olShowProductThirdlyLl'");
    view = finder.findRequiredView(source, R.id.ol_show_product_quantity_tv, "field 'olShowProductQuantityTv'");
    target.olShowProductQuantityTv = finder.castView(view, R.id.ol_show_product_quantity_tv, "field 'olShowProductQuantityTv'");
    view = finder.findRequiredView(source, R.id.ol_cancel_order_btn, "field 'olCancelOrderBtn'");
    target.olCancelOrderBtn = finder.castView(view, R.id.ol_cancel_order_btn, "field 'olCancelOrderBtn'");
    view = finder.findRequiredView(source, R.id.ol_go_pay_btn, "field 'olGoPayBtn'");
    target.olGoPayBtn = finder.castView(view, R.id.ol_go_pay_btn, "field 'olGoPayBtn'");
    // The description names the holder field olDeleteIv rather than the id, so an error message
    // points at the field even where its name does not follow its id.
    view = finder.findRequiredView(source, R.id.ol_item_delete_iv, "field 'olDeleteIv'");
    target.olDeleteIv = finder.castView(view, R.id.ol_item_delete_iv, "field 'olDeleteIv'");
    view = finder.findRequiredView(source, R.id.ol_take_goods_btn, "field 'olTakeGoods'");
    target.olTakeGoods = finder.castView(view, R.id.ol_take_goods_btn, "field 'olTakeGoods'");
  }

  /**
   * Nulls every field that inject wrote, in the same order, so the holder drops its references to
   * the row's views. Any code reading the holder after this sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.olItemOrdernumberTv = null;
    target.olItemSubmitOrderDateTv = null;
    target.olStatusTv = null;
    target.olShowProductFirstIv = null;
    target.olShowProductFirstTv = null;
    target.olShowProductFirstLl = null;
    target.olShowProductSecondIv = null;
    target.olShowProductSecondTv = null;
    target.olShowProductSecondLl = null;
    target.olShowProductThirdlyIv = null;
    target.olShowProductThirdlyTv = null;
    target.olShowProductThirdlyLl = null;
    target.olShowProductQuantityTv = null;
    target.olCancelOrderBtn = null;
    target.olGoPayBtn = null;
    target.olDeleteIv = null;
    target.olTakeGoods = null;
  }
}
