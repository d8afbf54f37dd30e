/*
 * Binds the annotated fields of PureFabricWebPullFragment to views found by id under a source, and
 * clears them again. inject looks up each required view and casts it to its field's type. reset
 * nulls all five fields, so the fragment keeps no views once its view is gone.
 */
package com.ixmeza.ybg_app.views.productweb.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmeza.ybg_app.R;

public class PureFabricWebPullFragment$$ViewInjector<T extends PureFabricWebPullFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is used in the error that findRequiredView raises when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.pfw_product_detail_tv, "field 'pfwProductDetailTv'");
        target.pfwProductDetailTv = finder.castView(view, R.id.pfw_product_detail_tv, "field 'pfwProductDetailTv'");
        view = finder.findRequiredView(source, R.id.pfw_parameter_tv, "field 'pfwParameterTv'");
        target.pfwParameterTv = finder.castView(view, R.id.pfw_parameter_tv, "field 'pfwParameterTv'");
        view = finder.findRequiredView(source, R.id.pfw_sale_explain_tv, "field 'pfwSaleExplainTv'");
        target.pfwSaleExplainTv = finder.castView(view, R.id.pfw_sale_explain_tv, "field 'pfwSaleExplainTv'");
        view = finder.findRequiredView(source, R.id.pure_fabirc_Web_wv, "field 'pureFabircWebWv'");
        target.pureFabircWebWv = finder.castView(view, R.id.pure_fabirc_Web_wv, "field 'pureFabircWebWv'");
        // The field is a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.pro_web_purefabric_line, "field 'pro_pureFabric_line'");
        target.pro_pureFabric_line = view;
    }

    @Override
    public void reset(T target) {
        target.pfwProductDetailTv = null;
        target.pfwParameterTv = null;
        target.pfwSaleExplainTv = null;
        target.pureFabircWebWv = null;
        target.pro_pureFabric_line = null;
    }
}
