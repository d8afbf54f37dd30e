/*
 * Binds ModelFittingActivity's views by resource id and wires its buttons. inject looks up each
 * required view in source and casts the fitting image into the target's ivModelFitting field. It
 * also attaches a debouncing click listener to each button, which forwards the tap to the matching
 * handler on the target. reset clears only that one field. Each lookup passes a description naming
 * the field or method, so ButterKnife can report which binding failed when an id is missing from
 * the layout.
 */
package com.ixmeza.ybg_app.views.product;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

/**
 * The type parameter is bound to ModelFittingActivity so inject can write its package-level field
 * and call its handler methods directly.
 */
public class ModelFittingActivity$$ViewInjector<T extends ModelFittingActivity> implements ButterKnife.Injector<T> {

    /**
     * source is the object searched for views, which is the activity itself when it calls
     * ButterKnife.inject(this); target is final so the anonymous listeners below can capture it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener gets the clicked view as its own
        // parameter, so the reuse does not carry over between handlers.
        View view;
        view = finder.findRequiredView(source, R.id.iv_model_fitting, "field 'ivModelFitting'");
        // castView checks that the found view really is an ImageView before storing it, so a
        // layout with a different widget under this id fails here rather than on first use.
        target.ivModelFitting = (ImageView) finder.castView(view, R.id.iv_model_fitting, "field 'ivModelFitting'");
        // The back button has no field on the target; only its click is bound.
        view = finder.findRequiredView(source, R.id.iv_model_fitting_back, "method 'mdoelFittingBackOnclick'");
        // DebouncingOnClickListener swallows clicks that arrive too soon after one it has just
        // taken, so a quick double tap calls the handler only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.mdoelFittingBackOnclick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_model_fitting_change, "method 'modelFittingChangeModelerOnclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingChangeModelerOnclick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_model_fitting_flower, "method 'modelFittingChangeFlowerOnclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingChangeFlowerOnclick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_model_fitting_save, "method 'modelFittingSaveOnclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingSaveOnclick(view);
                    }
                });
        // This and the next five bindings cover the four direction buttons and the two zoom
        // buttons; each handler changes one value and sends the fitting request again.
        view = finder.findRequiredView(source, R.id.ll_model_fitting_up, "method 'modelFittingUp'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingUp(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_model_fitting_left, "method 'modelFittingLeft'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingLeft(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_model_fitting_right, "method 'modelFittingRight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingRight(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_model_fitting_down, "method 'modelFittingDown'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingDown(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_model_fitting_bigger, "method 'modelFittingBigger'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingBigger(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_model_fitting_reduce, "method 'modelFittingReduce'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.modelFittingReduce(view);
                    }
                });
    }

    /**
     * Only ivModelFitting is nulled; the click listeners stay on their views and still hold
     * target.
     */
    @Override public void reset(T target) {
        target.ivModelFitting = null;
    }
}
