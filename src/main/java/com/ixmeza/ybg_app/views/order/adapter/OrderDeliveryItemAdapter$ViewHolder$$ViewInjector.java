/*
 * Binds the seven view fields of an OrderDeliveryItemAdapter.ViewHolder to the child views with
 * the matching layout ids, and can clear them again. ButterKnife.inject calls inject with a Finder
 * and the row view as source. Reset nulls those same fields so the holder stops referring to the
 * row's views.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

/**
 * A class that ButterKnife will use to access the fields of the View
 * that have a corresponding annotation.
 */
public class OrderDeliveryItemAdapter$ViewHolder$$ViewInjector<T extends OrderDeliveryItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each field takes two steps. findRequiredView looks the id up under source and uses the field
     * description in its failure message when the id is absent. castView then casts the found view
     * to the field's declared type, which is ImageView for the icon and TextView for the rest.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trolley_item_icon_iv, "field 'trolleyItemIconIv'");
        target.trolleyItemIconIv = finder.castView(view, R.id.trolley_item_icon_iv, "field 'trolleyItemIconIv'");
        view = finder.findRequiredView(source, R.id.trolley_product_name, "field 'trolleyProductName'");
        target.trolleyProductName = finder.castView(view, R.id.trolley_product_name, "field 'trolleyProductName'");
        view = finder.findRequiredView(source, R.id.trolley_item_unit, "field 'trolleyItemUnit'");
        target.trolleyItemUnit = finder.castView(view, R.id.trolley_item_unit, "field 'trolleyItemUnit'");
        view = finder.findRequiredView(source, R.id.trolley_fabric_name_tv, "field 'trolleyFabricNameTv'");
        target.trolleyFabricNameTv = finder.castView(view, R.id.trolley_fabric_name_tv, "field 'trolleyFabricNameTv'");
        view = finder.findRequiredView(source, R.id.trolley_tip_tv, "field 'trolleyTipTv'");
        target.trolleyTipTv = finder.castView(view, R.id.trolley_tip_tv, "field 'trolleyTipTv'");
        view = finder.findRequiredView(source, R.id.trolley_color_code_tv, "field 'trolleyColorCodeTv'");
        target.trolleyColorCodeTv = finder.castView(view, R.id.trolley_color_code_tv, "field 'trolleyColorCodeTv'");
        view = finder.findRequiredView(source, R.id.trolley_unit_price, "field 'trolleyUnitPrice'");
        target.trolleyUnitPrice = finder.castView(view, R.id.trolley_unit_price, "field 'trolleyUnitPrice'");
    }

    /**
     * Sets back to null every field that inject assigned, in the same order.
     */
    @Override public void reset(T target) {
        target.trolleyItemIconIv = null;
        target.trolleyProductName = null;
        target.trolleyItemUnit = null;
        target.trolleyFabricNameTv = null;
        target.trolleyTipTv = null;
        target.trolleyColorCodeTv = null;
        target.trolleyUnitPrice = null;
    }
}
