/*
 * Binds ModelListActivity's grid and tip text into its fields, and routes grid item taps and the
 * cancel button to the activity's handlers. reset nulls both fields.
 */
package com.ixmeza.ybg_app.views.product;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.widget.MyGridView;

public class ModelListActivity$$ViewInjector<T extends ModelListActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the item-click listener, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.model_list_mgv, "field 'modelListMgv' and method 'modelListItemClick'");
        target.modelListMgv = (MyGridView) finder.castView(view, R.id.model_list_mgv, "field 'modelListMgv'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Parent, item view, position and row id pass through unchanged.
                        target.modelListItemClick(p0, p1, p2, p3);
                    }
                });
        view = finder.findRequiredView(source, R.id.model_fitting_list_tip_tv, "field 'modelFittingListTipTv'");
        target.modelFittingListTipTv = (TextView) finder.castView(view, R.id.model_fitting_list_tip_tv, "field 'modelFittingListTipTv'");
        // The cancel button has only a click handler and no field.
        view = finder.findRequiredView(source, R.id.model_list_cancel, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.back(view);
                    }
                });
    }

    @Override public void reset(T target) {
        target.modelListMgv = null;
        target.modelFittingListTipTv = null;
    }
}
