/*
 * Fills the three view fields of StringSearchAdapter.ViewHolder from a row view. inject finds each
 * required view by id and casts it into the matching field, and reset sets the fields back to
 * null. ButterKnife.inject(this, view) in the ViewHolder constructor uses this class for that
 * holder type.
 */
package com.ixmeza.ybg_app.views.stringsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class StringSearchAdapter$ViewHolder$$ViewInjector<T extends StringSearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @SuppressWarnings("unchecked")
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The field description is used only in the error findRequiredView raises when the row
        // layout lacks the id.
        view = (View) finder.findRequiredView(source, R.id.pl_gv_item_iv, "field 'plGvItemIv'");
        target.plGvItemIv = finder.castView(view, R.id.pl_gv_item_iv, "field 'plGvItemIv'");

        view = (View) finder.findRequiredView(source, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");
        target.plItemProNameItemTv = finder.castView(view, R.id.pl_item_proName_item_tv, "field 'plItemProNameItemTv'");

        view = (View) finder.findRequiredView(source, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
        target.plItemProPriceItemTv = finder.castView(view, R.id.pl_item_proPrice_item_tv, "field 'plItemProPriceItemTv'");
    }

    @Override
    public void reset(T target) {
        target.plGvItemIv = null;
        target.plItemProNameItemTv = null;
        target.plItemProPriceItemTv = null;
    }

}
