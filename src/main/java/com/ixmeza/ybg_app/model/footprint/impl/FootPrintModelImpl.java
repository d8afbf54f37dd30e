/*
 * Loads and clears the footprint list for the listener given at construction. Each method hands
 * BaseModel a Volley success listener, an error listener, a URL joined from a string resource and
 * the caller's parameters. On return_code "10000", getFootPrintList parses the cacheList array
 * into ProductVO objects and cleanAllFootPrint reports true. Any other code is passed to
 * onRequestFailed along with return_msg, and Volley errors are reported with the code "500".
 */
package com.ixmeza.ybg_app.model.footprint.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.footprint.FootPrintModel;
import com.ixmeza.ybg_app.model.footprint.OnFootPrintListener;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

/**
 * 我的足迹Impl
 */
public class FootPrintModelImpl implements FootPrintModel {
	
	/**
	 * Shared by both requests, so the results of either method arrive at the same listener.
	 */
	private OnFootPrintListener onFootPrintListener;
	/**
	 * Used only to build request URLs through JoinUrl.
	 */
	public Context context;
	
	public FootPrintModelImpl(OnFootPrintListener onFootPrintListener, Context context) {
        this.onFootPrintListener = onFootPrintListener;
        this.context=context;
    }
	
	@Override
	public void getFootPrintList(final HashMap<String, String> mParams){
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("getfootprintlist--->", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					// The list comes from the cacheList key rather than productList as in the
					// search model, though both are parsed into ProductVO.
					List<ProductVO> productVOs =JSON.parseArray(JSONUtils.getString(response, "cacheList", null),ProductVO.class);
	                System.out.print(""+productVOs.toString());
					onFootPrintListener.getFootPrintList(productVOs);
				} else {
					onFootPrintListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					onFootPrintListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.MY_FOOTPRINT), mParams);
	}
	
	@Override
	public void cleanAllFootPrint(final HashMap<String, String> mParams){
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("cleanfootprint--->", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					// Only true is sent from here; a failed clear goes through onRequestFailed
					// rather than cleanAllFootPrint(false).
					onFootPrintListener.cleanAllFootPrint(true);
				} else {
					onFootPrintListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					// As in the list request, transport errors carry the fixed code "500" with the
					// Volley message.
					onFootPrintListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.CLEAN_FOOTPRINT), mParams);
	}
}
