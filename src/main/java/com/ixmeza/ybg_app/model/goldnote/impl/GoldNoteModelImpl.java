/*
 * Issues three gold-note requests for the listener given at construction, each through BaseModel
 * with a Volley success listener, an error listener, a URL joined from a string resource and the
 * caller's parameters. On return_code "10000", getGoldNoteList passes the parsed giftList plus the
 * integral field, getMyGoldNoteList parses the same giftList key into MyGoldNoteVO instead, and
 * exChangeGoldNote reports true. Any other code goes to onRequestFailed with return_msg, and
 * Volley errors go to onRequestFailed with the code "500".
 */
package com.ixmeza.ybg_app.model.goldnote.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.goldnote.GoldNoteModel;
import com.ixmeza.ybg_app.model.goldnote.OnGoldNoteListener;
import com.ixmeza.ybg_app.model.goldnote.pojo.GoldNoteVO;
import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

public class GoldNoteModelImpl implements GoldNoteModel {
	
	/**
	 * Receives the outcome of every request this instance makes, whichever of the three methods
	 * started it.
	 */
	private OnGoldNoteListener onGoldNoteListener;
	/**
	 * Used only to build request URLs through JoinUrl.
	 */
	public Context context;
	
	public GoldNoteModelImpl(OnGoldNoteListener onGoldNoteListener, Context context) {
        this.onGoldNoteListener = onGoldNoteListener;
        this.context = context;
    }
	
	@Override
	public void getGoldNoteList(final HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("getorderlist--->", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					List<GoldNoteVO> goldNoteVOs =JSON.parseArray(JSONUtils.getString(response, "giftList", null),GoldNoteVO.class);
					// Read alongside the list and delivered in the same callback, so the listener
					// gets both together.
					Integer integral = JSONUtils.getInt(response, "integral", null);
					onGoldNoteListener.getGoldNoteLists(goldNoteVOs, integral);
				} else {
					onGoldNoteListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					onGoldNoteListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.GET_GIFT_LIST), mParams);
	}
	
	@Override
	public void exChangeGoldNote(final HashMap<String, String> mParams, final int quantity, final GoldNoteVO goldNoteVO) {
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("兑换成功！", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					// A failed exchange never produces exChangeGoldNote(false); it is reported
					// only through onRequestFailed.
					onGoldNoteListener.exChangeGoldNote(true, quantity, goldNoteVO);
				} else {
					onGoldNoteListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					// Volley errors use the key "error_connect" and the fixed code "500", kept
					// separate from server codes.
					onGoldNoteListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.EXCHANGE_GIFT_BY_USER), mParams);
	}
	
	@Override
	public void getMyGoldNoteList(final HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("getmyorderlist--->", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					// This uses the same giftList key as getGoldNoteList, but the reply comes from
					// the per-user endpoint and is parsed into MyGoldNoteVO. No integral value is
					// read here.
					List<MyGoldNoteVO> goldNoteVOs =JSON.parseArray(JSONUtils.getString(response, "giftList", null), MyGoldNoteVO.class);
					onGoldNoteListener.getMyGoldNoteLists(goldNoteVOs);
				} else {
					onGoldNoteListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					onGoldNoteListener.onRequestFailed("error_connect", error.getMessage(), "500");
               }
			}
		},new JoinUrl(context).join(R.string.GET_GIFT_LIST_BY_USER), mParams);
	}

}
