/*
 * Receives WeChat SDK callbacks for sharing and login authorization. A successful share only shows
 * a toast and closes the screen. A successful auth sends its code through WXGetUserInfo, stores
 * the "unionid" from the response as openid, and thirdlogin then sends that id to the app server.
 * The server's return_code decides whether login completes, RelevanceLoginActivity opens for
 * binding, or the server message is shown. thirdlogin's success handler always finishes the
 * activity.
 */
package com.ixmeza.ybg_app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.login.RelevanceLoginActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	public String code = "";
	/**
	 * This field is static, so the last non-null response stays readable from other classes after
	 * this activity finishes.
	 */
	public static BaseResp resp = null;
	public String UrlTokenString;
	/**
	 * Holds the value read from the "unionid" key. It is also passed on as the openid extra when
	 * binding.
	 */
	String openid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if(baseResp != null){
			resp = baseResp;
		}
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
					T.showLong(mContext, "分享成功");
					finish();
				}else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
					SendAuth.Resp resp = (SendAuth.Resp) baseResp;
					code = resp.code;
					// The loading indicator stays up until WXGetUserInfo or thirdlogin calls
					// disCustomLoading.
					startCustomLoading(this);
					//获取openid accessToken值用于后期操作
					UrlTokenString = getString(R.string.WX_OAUTH_ACCESS_TOKEN) + "?appid="
							+ "YOUR_WX_APP_ID"
							+ "&secret="
							+ "YOUR_WX_APP_SECRET"
							+ "&code=" + resp.code
							+ "&grant_type=authorization_code";
					// Exchanges the one-time code for a response that carries unionid. The login
					// chain continues only in that request's success listener.
					WXGetUserInfo(UrlTokenString);
				}

				break;
			default:
				// Cancelled or denied: this screen has no layout, so it closes.
				finish();
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent above keeps getIntent() in step with the new intent, since this activity
		// instance may be reused.
		api.handleIntent(intent, this);
	}



	/**
	 * 获取unionid后进行第三方登录
	 */
	private void WXGetUserInfo(String get_user_info_url) {
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A missing key yields null, which is still put into the params and sent as
				// openid.
				openid = JSONUtils.getString(response, "unionid", null);
				Log.i("", "openid" + openid);
				HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
				String clientid = PushManager.getInstance().getClientid(mContext);
				map.put("clientid", clientid);
				map.put("openid", openid);
				map.put("opentype", "WX");
				thirdlogin(map, "WX", openid);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(error!=null) {
					T.showShort(mContext, "网络异常,请检查是否有网络连接");
					disCustomLoading();
					finish();
				}
			}
		}, get_user_info_url, null);
	}

	/**
	 * QQ或者微信登录
	 */
	public void thirdlogin(HashMap<String, String> mParams, final String openidtype, final String openid){
		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				showLog(response);
				T.showShort(WXEntryActivity.this, "response"+response);
				MyApplication mApplication = (MyApplication) getApplication();
				String resCode = JSONUtils.getString(response, "return_code", null);
				// "10000" means logged in. Login state, member and token are stored, the profile
				// page is told to refresh through EventBus, and the activity stack is trimmed.
				if ("10000".equals(resCode)) {        // 登录成功
					disCustomLoading();
					mApplication.setLoginJudge(true); //初始化登录状态
					T.showShort(mContext, "授权成功!");
					setShopCarTips(true);
					getMemberInfoPutShp(JSON.parseObject(JSONUtils.getString(response, "member", null), MemberVO.class), JSONUtils.getString(response, "token", null));
					MemberMessage me = new MemberMessage();
					me.setRefreshMineInfo(true); //登录成功，刷新个人中心页面
					EventBus.getDefault().post(me);
					getAM().getLastActivity().finish();
					getAM().finishAllExceptOneActivity();
				} else if ("10001".equals(resCode)) { //未绑定 ，进行绑定
					disCustomLoading();
					Bundle b = new Bundle();
					b.putString("opentype",openidtype);
					b.putString("openid",openid);
					startActivity(RelevanceLoginActivity.class, b);
				} else {
					disCustomLoading();
					T.showShort(mContext, JSONUtils.getString(response, "return_msg", null));
				}
				// This runs for every return_code, so the screen closes whether login succeeded,
				// needs binding or failed.
				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					errorLog("" + error);
					// The network toast appears only when there is no active network. Other Volley
					// errors are logged and the screen closes silently.
					if (YbgUtils.getActiveNetwork(mContext) == null) {
						T.showShort(mContext, "网络异常,请检查是否有网络连接");
					}
					disCustomLoading();
					finish();
				}
			}
		}, new JoinUrl(mContext).join(R.string.LOGIN_THIRD_QQ_WX),mParams);
	}


}
