/*
 * Fetches and removes collected items, reporting to a listener passed with each call rather than
 * held in a field, so one instance can serve different listeners. Both methods hand BaseModel a
 * Volley success listener, an error listener, a URL joined from a string resource and the caller's
 * parameters. Only return_code "10000" counts as success: getCollect then parses collectList into
 * CollectVO objects, while removeCollect sends a fixed message. Every other code goes to
 * onRequestFailed with return_msg.
 */
package com.ixmeza.ybg_app.model.collect.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.collect.CollectModel;
import com.ixmeza.ybg_app.model.collect.OnCollectListener;
import com.ixmeza.ybg_app.model.collect.pojo.CollectVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

public class CollectModelImpl implements CollectModel {
	
	/**
	 * Used only to build request URLs through JoinUrl.
	 */
	private Context context;
	
	public CollectModelImpl(Context context) {
		this.context = context;
	}
	
	@Override
	public void getCollect(final HashMap<String, String> mParams, final OnCollectListener onCollectListener) {
		new BaseModel(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("collect--->", response);
						String resCode = JSONUtils.getString(response, "return_code", null);
						if ("10000".equals(resCode)) {
							if (response != null) {
								List<CollectVO> list = JSON.parseArray(JSONUtils.getString(response, "collectList", null), CollectVO.class);
								onCollectListener.onGetCollect(list);
							}
						} else {
							onCollectListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error != null) {
							// Volley errors use the key "error_connect" and the fixed code "500"
							// instead of a server code.
							onCollectListener.onRequestFailed("error_connect", error.getMessage(), "500");
						}
					}
				}, new JoinUrl(context).join(R.string.COLLECT_LIST), mParams);
	}

	@Override
	public void removeCollect(final HashMap<String, String> mParams, final OnCollectListener onCollectListener) {
		new BaseModel(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						String resCode = JSONUtils.getString(response, "return_code", null);
						if ("10000".equals(resCode)) {
							// Success carries no data from the reply; the listener gets a fixed
							// message instead.
							onCollectListener.onRemoveCollect("取消成功");
						} else {
							onCollectListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error != null) {
							onCollectListener.onRequestFailed("error_connect", error.getMessage(), "500");
						}
					}
				}, new JoinUrl(context).join(R.string.COLLECT_DEL), mParams);
	}

}
