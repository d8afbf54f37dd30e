/*
 * Binds InformationActivity's four view fields from their ids and connects the back and main-image
 * views to its click methods through debouncing listeners, which ignore rapid repeat clicks.
 * inject must run after the layout is set, and reset clears the fields again.
 */
package com.ixmeza.ybg_app.views.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class InformationActivity$$ViewInjector<T extends InformationActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent, so the message
		// names the field and the method that need this view.
		view = (View) finder.findRequiredView(source, R.id.iv_inforation_back,
				"field 'ivInforationBack' and method 'inforationBackOnclick'");
		target.ivInforationBack = (ImageView) finder.castView(view,
				R.id.iv_inforation_back, "field 'ivInforationBack'");
		// The same found view gets both the field and the listener, so a click reaches
		// inforationBackOnclick with that view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.inforationBackOnclick(p0);
			}
		});
		view = (View) finder
				.findRequiredView(source, R.id.iv_inforation_main_img,
						"field 'ivInforationMainImg' and method 'inforationMainImgOnclick'");
		target.ivInforationMainImg = (ImageView) finder.castView(view,
				R.id.iv_inforation_main_img, "field 'ivInforationMainImg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.inforationMainImgOnclick(p0);
			}
		});
		// The list and the scroll view are bound without any click handlers.
		view = (View) finder.findRequiredView(source, R.id.lv_inforation,
				"field 'lvInforation'");
		target.lvInforation = (ListView) finder.castView(view,
				R.id.lv_inforation, "field 'lvInforation'");
		view = (View) finder.findRequiredView(source, R.id.sv_inforation,
				"field 'mScrollView'");
		target.mScrollView = (ScrollView) finder.castView(view,
				R.id.sv_inforation, "field 'mScrollView'");
	}

	@Override
	public void reset(T target) {
		target.ivInforationBack = null;
		target.ivInforationMainImg = null;
		target.lvInforation = null;
		target.mScrollView = null;
	}
}
