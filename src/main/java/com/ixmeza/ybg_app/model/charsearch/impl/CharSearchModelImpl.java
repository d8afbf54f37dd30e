/*
 * Runs a product search for the listener given at construction: getSearchResults hands BaseModel a
 * Volley success listener, an error listener, a URL joined from a string resource and the caller's
 * parameters. A reply whose return_code is "10000" has its productList array parsed into ProductVO
 * objects and passed to getSearchReslt. Any other code, including a missing one, goes to
 * onRequestFailed along with return_msg.
 */
package com.ixmeza.ybg_app.model.charsearch.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.charsearch.CharSearchModel;
import com.ixmeza.ybg_app.model.charsearch.OnCharSearchListener;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

public class CharSearchModelImpl implements CharSearchModel {

	/**
	 * Set once in the constructor, and it receives every result or failure from this instance's
	 * requests.
	 */
	private OnCharSearchListener onCharSearchListener;
    private Context context;
    public CharSearchModelImpl(OnCharSearchListener onCharSearchListener, Context context) {
        this.onCharSearchListener = onCharSearchListener;
        this.context=context;
    }

	@Override
	public void getSearchResults(final HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("getsearchresult--->", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				// The string comparison is written this way round so that a null return_code falls
				// to the failure branch.
				if ("10000".equals(resCode)) {
					List<ProductVO> productVOs =JSON.parseArray(JSONUtils.getString(response, "productList", null),ProductVO.class);
	                System.out.print(""+productVOs.toString());
					onCharSearchListener.getSearchReslt(productVOs);
				} else {
					onCharSearchListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					// Transport failures use the key "error_connect" and the fixed code "500",
					// unlike the server-reported failure above.
					onCharSearchListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.FONT_SEARCH), mParams);
	}

}
