/*
 * Binds InformationDetailActivity's back button and WebView from their ids and sends back-button
 * clicks to back through a debouncing listener; reset clears both fields.
 */
package com.ixmeza.ybg_app.views.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class InformationDetailActivity$$ViewInjector<T extends InformationDetailActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, using the given description, when the id is missing from the
		// layout.
		view = (View) finder.findRequiredView(source,
				R.id.iv_information_detail_back,
				"field 'ivInformationDetailBack' and method 'back'");
		target.ivInformationDetailBack = (ImageView) finder.castView(view,
				R.id.iv_information_detail_back, "field 'ivInformationDetailBack'");
		// Debouncing drops rapid repeat taps, so back is not called twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back(p0);
			}
		});
		view = (View) finder.findRequiredView(source,
				R.id.information_detail_wv, "field 'informationDetailWv'");
		target.informationDetailWv = (WebView) finder.castView(view,
				R.id.information_detail_wv, "field 'informationDetailWv'");
	}

	@Override
	public void reset(T target) {
		target.ivInformationDetailBack = null;
		target.informationDetailWv = null;
	}
}
