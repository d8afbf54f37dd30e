/*
 * Drives QQ or WeChat authorization from a Fragment subclass that is used as a plain helper object
 * and never attached. The two-argument constructor picks the provider: "QQ" signs in through
 * Tencent, or reuses a valid session, and its listener posts the openid to the third-party login
 * endpoint through thirdlogin. Any other value sends a WeChat authorization request if WeChat is
 * installed. thirdlogin either stores the returned member and closes the top activity, or, for an
 * unlinked openid, opens RelevanceLoginActivity to bind it to an existing account.
 */
package com.ixmeza.ybg_app.views.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 微信，QQ第三方登陆
 *
 */
public class LoginThirdActivity extends BaseFragment{
    /**
     * Static, so one Tencent instance is shared by all instances and replaced on each QQ
     * construction.
     */
    private static Tencent mTencent;
    private String loginway;
    private Activity context;
    private String scope;
	/**
	 * Set by loginListener and read again in thirdlogin's response handler for the
	 * unlinked-account case.
	 */
	private String openid="";
	private String WEIXIN_SCOPE = "snsapi_userinfo";  // 微信授权作用域
	private String WEIXIN_STATE = "wx_login"; // 微信授权状态码
	private IWXAPI mWeiXinApi;
	
	
	public LoginThirdActivity() {
	}
	
	public LoginThirdActivity(String loginway,Activity context) {
		this.context = context;
		// mContext is the application context, used for request parameters, toasts and the
		// endpoint URL; context stays the activity for UI calls.
		this.mContext = context.getApplicationContext();
		this.loginway = loginway;
		// Any loginway other than exactly "QQ" takes the WeChat branch.
		if (loginway.equals("QQ")) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);// QQ appID
			scope = "all";
	    	// The QQ prompt opens only when no valid session exists. With a valid session, the
	    	// session's openid goes straight on to thirdlogin.
	    	if (!mTencent.isSessionValid()) mTencent.login(context, scope, loginListener);
	    	else loginListener.onComplete(new JSONObject(Collections.singletonMap("openid", mTencent.getOpenId())));
		}else{
			mWeiXinApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
			// When WeChat is not installed only a toast is shown and no request is sent.
			if(!mWeiXinApi.isWXAppInstalled()) {
				T.showShort(context, "请先安装微信");
			}else {
				// The app is registered with the WeChat API before the request is sent.
				mWeiXinApi.registerApp("YOUR_WX_APP_ID");
		        final SendAuth.Req req = new SendAuth.Req();
		        // snsapi_userinfo asks for user-info authorization; WeChat returns the state
		        // string with its response so it can be matched to this request.
		        req.scope = WEIXIN_SCOPE; 
		        req.state = WEIXIN_STATE;
		        mWeiXinApi .sendReq(req);
			}
			
		}
		
	}

	// Never attached to an activity: preferences and starts go through the activity passed in.
	@Override
	public SharedPreferences getSharedPreferences(String shpName) {
		return context.getSharedPreferences(shpName, Context.MODE_PRIVATE);
	}

	@Override
	public void startActivity(Intent intent) {
		context.startActivity(intent);
	}
	
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object value) {
			  // A null result ends the flow without a message.
			  if (null == value) {
				  return;
			  }
				try {
					// Any failure, such as a non-JSONObject value or a missing "openid" key, falls
					// into the catch and shows only a toast.
					JSONObject jo = (JSONObject) value;
					T.showShort(getContext(), jo.toString());
					openid = jo.getString("openid");
					Log.i("QQ 第三方登陆返回信息",openid);
					// Like the password login map, but carrying openid and opentype "QQ" instead
					// of credentials.
					HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
					map.put("clientid",PushManager.getInstance().getClientid(mContext));// 个推id
					map.put("openid", openid);
					map.put("opentype", "QQ");
					thirdlogin(map,"QQ");
				} catch (Exception e) {
				 
					T.showShort(context,"exception1");
				}
        }

        @Override
        public void onError(UiError err) {
        	
        	// Both error and cancel only toast; no request is made.
        	T.showShort(context,"登陆失败，请稍后重试！");
        	
        }

        @Override
        public void onCancel() {

        	T.showShort(context,"取消登录！");

        }
        
    };
    
    /**
     * openidtype is passed on as the "opentype" extra when the server reports an unlinked account.
     */
    public void thirdlogin(HashMap<String, String> mParams,final String openidtype) {

    	new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				 showLog(response);
		    	MyApplication myApplication = (MyApplication) context.getApplication();
		    			String resCode = JSONUtils.getString(response, "return_code",
								null);
						// return_code "10000" means success: the member and token from the
						// response are saved and the member view is refreshed.
						if ("10000".equals(resCode)) {// 成功
							disCustomLoading();
							myApplication.setLoginJudge(true);
							setShopCarTips(true);
							getMemberInfoPutShp(JSON.parseObject(JSONUtils.getString(response, "member", null), MemberVO.class), JSONUtils.getString(response, "token", null));
							YbgConstant.sendMsgRefreshMineInfo();
							// Closes whichever activity is currently last in the stack kept by
							// getAM().
							getAM().getLastActivity().finish();
						}else if ("10001".equals(resCode)) {//10001：用户未注册(或未绑定第三方注册的账号)
							disCustomLoading();
							Bundle b = new Bundle();
							b.putString("loginAction", LoginActivity.LOGIN_NO_ACCOUNT);
							b.putString("opentype", openidtype);
							b.putString("openid", openid);
							// RelevanceLoginActivity reads openid and opentype back through its
							// OPENID and OPENTYPE keys.
							startActivity(RelevanceLoginActivity.class,b);
						}else {
							T.showShort(mContext, JSONUtils.getString(response, "return_msg",
											null));
						}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A null error is ignored; with a network present only the log entry is written.
				if(error != null) {
					errorLog(""+ error);
					if(YbgUtils.getActiveNetwork(mContext) == null){//网络异常
						T.showShort(mContext,"网络异常,请检查是否有网络连接");
					}
				}
			}
		}, new JoinUrl(mContext).join(R.string.LOGIN_THIRD_QQ_WX), mParams);
	}
}
