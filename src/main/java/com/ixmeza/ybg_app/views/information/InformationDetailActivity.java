/*
 * Shows an article web page in a WebView with JavaScript and zoom enabled, the page zoomed out to
 * fit the screen width. onCreate binds the views, configures the WebView, then loads the address
 * passed under INFORMATION_DETAIL_WEB_URL. A progress callback calls disCustomLoading when the
 * load completes.
 */
package com.ixmeza.ybg_app.views.information;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class InformationDetailActivity extends BaseActivity {

	@InjectView(R.id.iv_information_detail_back)
	ImageView ivInformationDetailBack;
	@InjectView(R.id.information_detail_wv)
	WebView informationDetailWv;

	private String webUrl;

	public static final String INFORMATION_DETAIL_WEB_URL = "information_detail_web_url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inforation_detail);
		setTranslucentStatus(this);
		ButterKnife.inject(this);
		// The settings are applied before initWebUrl loads the page, so they hold for that load.
		initData();
		initWebUrl();
	}

	private void initWebUrl() {
		// If the extra is absent, this is null.
		webUrl = getIntent().getStringExtra(INFORMATION_DETAIL_WEB_URL);
		informationDetailWv.loadUrl(webUrl);
	}

	@SuppressWarnings("deprecation")
	public void initData() {
		informationDetailWv.getSettings().setJavaScriptEnabled(true);
		informationDetailWv.getSettings().setSupportZoom(true);
		informationDetailWv.getSettings().setBuiltInZoomControls(true);
		informationDetailWv.getSettings().setUseWideViewPort(true);
		informationDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		informationDetailWv.getSettings().setLoadWithOverviewMode(true);

		informationDetailWv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only a value of 100 calls disCustomLoading; partial progress does nothing extra.
				if (newProgress == 100) {
					disCustomLoading();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@OnClick(R.id.iv_information_detail_back)
	public void back(View view) {
		finish();
	}

}
