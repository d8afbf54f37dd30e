/*
 * Lets page JavaScript in a WebView open native screens. forwardInnerPage matches forwardType
 * against two constants. "DETAIL" opens the product detail screen with requireParam parsed as a
 * long goodsId. "SEARCH_RESULT" opens the search screen with requireParam as the keyword and
 * is_request set to true. Any other type does nothing.
 */
package com.ixmeza.ybg_app.message.jsinteraction;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchActivity;

public class Interaction {

	private Activity activity;

	public Interaction(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The annotation exposes this method to page script. Android calls such methods on a WebView
	 * background thread, not the UI thread.
	 */
	@JavascriptInterface
	public void forwardInnerPage(String forwardType, String requireParam) {
		if ("DETAIL".equals(forwardType)) {
			Intent goProductDetailData = new Intent(activity,
					ProductDetailActivity.class);// 商品详情
			// requireParam must be a decimal long, for example "1024". Text such as "abc" makes
			// Long.parseLong throw NumberFormatException.
			goProductDetailData.putExtra("goodsId", Long.parseLong(requireParam));
			activity.startActivity(goProductDetailData);
		}
		if ("SEARCH_RESULT".equals(forwardType)) {
			Intent goStringSearchData = new Intent(activity,
					StringSearchActivity.class);
			goStringSearchData.putExtra("is_request", true);
			goStringSearchData.putExtra("key_word", requireParam);
			activity.startActivity(goStringSearchData);
		}

	}
}
