/*
 * Sends member account requests and routes each parsed reply to a listener. Every method follows
 * the same path: it gives BaseModel a success callback, an error callback, a URL joined from a
 * string resource, and the caller's params. Success callbacks treat return_code "10000" as success
 * and parse fields such as member, token, countMap or check_code with fastjson. Any other code,
 * including a missing one, goes to onRequestFailed with "error_connect_result" and the server's
 * return_msg. Network errors go to onRequestFailed with "error_connect" and "500".
 */
package com.ixmeza.ybg_app.model.member.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnLoginListener;
import com.ixmeza.ybg_app.model.member.OnRegisterListener;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderStatusCountVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;

public class MemberModelImpl implements MemberModel {


	/**
	 * Set only by the OnLoginListener constructor, and Login and getMember report to it; an
	 * instance built with the other constructor leaves it null.
	 */
	private OnLoginListener onMemberListener;
	/**
	 * Set only by the OnRegisterListener constructor and used by getCheckMsg, register,
	 * setMemberPassWord and setMemberInfo; it stays null when the login constructor is used.
	 */
	private OnRegisterListener onRegisterListener;
	public Context context;

	/**
	 * Use this constructor only for Login and getMember, because the other four methods would call
	 * a null onRegisterListener.
	 */
	public MemberModelImpl(OnLoginListener onMemberListener, Context context) {
		this.onMemberListener = onMemberListener;
		this.context = context;
	}

	/**
	 * Use this constructor for the check-code, registration, password and profile methods; Login
	 * and getMember need onMemberListener, which this leaves null.
	 */
	public MemberModelImpl(OnRegisterListener onRegisterListener, Context context) {
		this.onRegisterListener = onRegisterListener;
		this.context = context;
	}

	@Override
	public void Login(HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {// 方法含义用户成功后回调的方法

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				String resCode = JSONUtils.getString(response, "return_code", null);
				Log.i("login", String.valueOf(resCode));
				// Putting the literal first means a null resCode falls through to the failure
				// branch instead of throwing.
				if ("10000".equals(resCode)) {
					MemberVO memberVO = JSON.parseObject(JSONUtils.getString(response, "member", null), MemberVO.class);
					// The token is read with null as the fallback value and is passed to login
					// alongside the member.
					String tokenStr = JSONUtils.getString(response, "token", null);
					onMemberListener.login(memberVO, tokenStr);
				} else {
					onMemberListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}

			}
		}, new Response.ErrorListener() {// 用户失败后回调的方法
					@Override
					public void onErrorResponse(VolleyError error) {
						// With a null error nothing is reported, so in that case the listener gets
						// no callback from this request.
						if (error != null)
							onMemberListener.onRequestFailed("error_connect", error.getMessage(), "500");
					}
				}, new JoinUrl(context).join(R.string.LOGIN_PHONE_ACCOUNT), mParams);

	}


	@Override
	public void getMember(HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				Log.i("getMemberAndOrderCount", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if ("10000".equals(resCode)) {
					MemberVO memberVO = JSON.parseObject(JSONUtils.getString(response, "member", null),MemberVO.class);
					// The member and countMap fields are parsed separately from the same response
					// and delivered together in one callback.
					OrderStatusCountVO orderStatusCountVO = JSON.parseObject(JSONUtils.getString(response, "countMap", null),OrderStatusCountVO.class);
					onMemberListener.getMemeberAndOrderCount(memberVO,orderStatusCountVO);
				} else {
					onMemberListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null)
					onMemberListener.onRequestFailed("error_connect", error.getMessage(), "500");
			}
		}, new JoinUrl(context).join(R.string.GET_USER_INFO), mParams);
		
	}

	@Override
	public void getCheckMsg(HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				String resCode = JSONUtils.getString(response, "return_code", null);
				Log.i("getCheckMsg", String.valueOf(resCode));
				if ("10000".equals(resCode)) {
					// The check code is read as a plain string under check_code and handed over
					// without further parsing.
					String checkCode = JSONUtils.getString(response, "check_code", null);
					onRegisterListener.getCheckMsgCallBack(checkCode);
				} else {
					onRegisterListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null)
					onRegisterListener.onRequestFailed("error_connect", error.getMessage(), "500");
			}
		}, new JoinUrl(context).join(R.string.GET_CHECK_NUMBER), mParams);
		
	}

	@Override
	public void register(HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				String resCode = JSONUtils.getString(response, "return_code", null);
				Log.i("register", String.valueOf(resCode));
				if("10000".equals(resCode)){
					// Registration reads the same member and token fields as Login but reports
					// them through registerCallBack.
					MemberVO memberVO = JSON.parseObject(JSONUtils.getString(response, "member", null),MemberVO.class);
					String token = JSONUtils.getString(response, "token", null);
					onRegisterListener.registerCallBack(memberVO, token);
				}else{
					onRegisterListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}
				
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null)
					onRegisterListener.onRequestFailed("error_connect", error.getMessage(), "500");
			}
		}, new JoinUrl(context).join(R.string.REGISTER_PHONE_ACCOUNT), mParams);
	}
	

	@Override
	public void setMemberPassWord(HashMap<String, String> mParams) {
		// Uses the same SETTER_USER_INFO endpoint as setMemberInfo; the two differ only in which
		// callback receives the parsed member.
		new BaseModel(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				Log.i("setMemberPassWord", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if("10000".equals(resCode)){
					// No token is read here, unlike register.
					MemberVO memberVO = JSON.parseObject(JSONUtils.getString(response, "member", null),MemberVO.class);
					onRegisterListener.setPassWordCallBack(memberVO);
				}else{
					onRegisterListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null)
					onRegisterListener.onRequestFailed("error_connect", error.getMessage(), "500");
			}
		}, new JoinUrl(context).join(R.string.SETTER_USER_INFO), mParams);
	}

	@Override
	public void setMemberInfo(HashMap<String, String> mParams) {
		new BaseModel(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
				Log.i("setMemberInfo", response);
				String resCode = JSONUtils.getString(response, "return_code", null);
				if("10000".equals(resCode)){
					MemberVO memberVO = JSON.parseObject(JSONUtils.getString(response, "member", null),MemberVO.class);
					// The type argument is always 1 here, so every profile edit reaches
					// setMemberInfoCallBack with that value.
					onRegisterListener.setMemberInfoCallBack(memberVO,1);
				}else{
					onRegisterListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null)
					onRegisterListener.onRequestFailed("error_connect", error.getMessage(), "500");
			}
		}, new JoinUrl(context).join(R.string.SETTER_USER_INFO), mParams);
	}
}
