/*
 * Binds OfflineActivity's back view through ButterKnife. inject finds the required
 * bank_offline_back view in the source and sends its debounced clicks to offlineBack. reset has
 * nothing to undo.
 */
package com.ixmeza.ybg_app.views.payment.bankpaymen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

public class OfflineActivity$$ViewInjector<T extends OfflineActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The last argument names the binding in the error raised when the layout lacks this id.
		view = (View) finder.findRequiredView(source, R.id.bank_offline_back, "method 'offlineBack'");
		view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.offlineBack(p0); } });
	}
	
	@Override public void reset(T target) { }

}
