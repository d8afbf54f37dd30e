/*
 * Opens a web page in an embedded WebView, taking its URL from the intent extra named by
 * ADV_WEB_URL. onCreate reads that URL before calling initView, which configures the WebView and
 * loads the page, so the order of those two calls matters. Links followed inside the page stay in
 * the same WebView, and the back icon closes the screen.
 */
package com.ixmeza.ybg_app.views.channel;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class AdvChannelActivity extends BaseActivity  implements View.OnClickListener{
	
	private ImageView back;
	private WebView adv_wv ;
    public static final String ADV_WEB_URL = "adv_web_url";

    private String webUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_paizhao);
        setTranslucentStatus(this);
        // This must be read before initView, which passes the field to loadUrl.
        webUrl = getIntent().getStringExtra(ADV_WEB_URL);
        initView();
        setListener();
	}
	
	private void setListener() {
		back.setOnClickListener(this);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.channel_back);
        adv_wv = (WebView) findViewById(R.id.adv_wv);
        adv_wv.getSettings().setJavaScriptEnabled(true);
        adv_wv.getSettings().setSupportZoom(true);
        adv_wv.getSettings().setBuiltInZoomControls(true);
        // A wide viewport, together with overview mode set below, lays the page out at its full
        // width and then zooms out so it fits the screen.
        adv_wv.getSettings().setUseWideViewPort(true);
        adv_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        adv_wv.getSettings().setLoadWithOverviewMode( true );
        adv_wv.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final progress report (100) dismisses the base class's custom loading
                // indicator; every report still reaches the default handling.
                if(newProgress==100){
                    disCustomLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        adv_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        adv_wv.loadUrl(webUrl);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.channel_back:
				finish();
				break;
		}
	}

}
