/*
 * Binds a QQ or WeChat openid to an existing account by logging in with a username and password.
 * xUtils injects the layout, views and click handlers, and onCreate reads opentype and openid from
 * the launching intent. Submitting checks that both fields are filled, then posts the credentials
 * together with openid and opentype to the same third-party login endpoint that LoginThirdActivity
 * uses. A return_code of "10000" stores the member, token and account name and closes the login
 * activities. Any other code shows the server's message.
 */
package com.ixmeza.ybg_app.views.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.HashMap;

@ContentView(R.layout.activity_relevance_account)
public class RelevanceLoginActivity extends BaseActivity {
	@ViewInject(R.id.register_one_back)
	private ImageView register_one_back;//返回
	@ViewInject(R.id.relevance_account_username)
	private ClearEditText relevance_account_username;//用户名
	@ViewInject(R.id.relevance_account_password)
	private ClearEditText relevance_account_password;//密码
	@ViewInject(R.id.relevance_account_submit_btn)
	private Button relevance_account_submit_btn;//关联账户提交
	
	/**
	 * str_username is kept so the success callback can save the account name after the request
	 * returns.
	 */
	private String str_username,str_password;
	private String opentype = "";
	private String openid = "";
	public static final String OPENTYPE = "opentype";
	public static final String OPENID = "openid";

	public RelevanceLoginActivity() {
	}
	/**
	 * onCreate overwrites opentype from the intent extra, so a value set through this constructor
	 * does not survive it.
	 */
	public RelevanceLoginActivity(String opentype) {
		this.opentype = opentype;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies @ContentView, @ViewInject and @OnClick; it must run before any field or click
		// handler is used.
		ViewUtils.inject(this);
		getAM().pushOneActivity(this);
		// getStringExtra returns null when the extra is absent, so both values are then null.
		opentype = getIntent().getStringExtra(OPENTYPE);
		openid = getIntent().getStringExtra(OPENID);
		initView();
		setListener();
	}

	public void initView() {
	
		
	}

	public void setListener() {
	}

	@OnClick(R.id.register_one_back)
	public void registerBack(View view) {
			finish();
	}
	@OnClick(R.id.relevance_account_submit_btn)
	public void relevanceAcountSubmit(View view) {
		str_username = relevance_account_username.getText().toString();
		str_password = relevance_account_password.getText().toString();
		// Example: username "bob" with an empty password skips the request and shows the
		// empty-field toast.
		if(!StringUtils.isEmpty(str_username) && !StringUtils.isEmpty(str_password)){
			HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
			map.put("loginName", str_username);
			map.put("password", str_password);
			// The next line overwrites this key, so the map ends up holding the push client id.
			map.put("clientid", "");
			map.put("clientid",PushManager.getInstance().getClientid(mContext));// 个推id
			map.put("openid", openid);
			map.put("opentype", opentype);
			map.put("devicetoken", "");
			thirdLogin(map,opentype);
			// The loading indicator is dismissed in onResponse or onErrorResponse below.
			startCustomLoading(this);
		}else {
			T.showShort(this, "用户名或密码不能为空！");
		}
	}
	public void thirdLogin(HashMap<String, String> mParams,final String openidtype) {

		new BaseModel(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				 showLog(response);
		    	MyApplication myApplication = (MyApplication) getApplication();
		    			String resCode = JSONUtils.getString(response, "return_code",
								null);
						// The success path mirrors LoginThirdActivity's and additionally saves the
						// typed account name.
						if ("10000".equals(resCode)) {// 成功
							disCustomLoading();
							myApplication.setLoginJudge(true);
							T.showShort(mContext, "关联成功!");
							setShopCarTips(true);
							getMemberInfoPutShp(JSON.parseObject(JSONUtils.getString(response, "member", null), MemberVO.class), JSONUtils.getString(response, "token", null));
							saveMemberAccount(str_username);
							YbgConstant.sendMsgRefreshMineInfo();
							// First finishes the top activity, then closes the rest of the
							// activities registered through getAM().
							getAM().getLastActivity().finish();
						    getAM().finishAllExceptOneActivity();
						}else {
							T.showShort(mContext, JSONUtils.getString(response, "return_msg",
											null));
							disCustomLoading();
						}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The loading indicator is dismissed only inside this non-null branch.
				if(error != null) {
					errorLog(""+ error);
					if(YbgUtils.getActiveNetwork(mContext) == null){//网络异常
						T.showShort(mContext,"网络异常,请检查是否有网络连接");
					}
					disCustomLoading();
				}
			}
		}, new JoinUrl(mContext).join(R.string.LOGIN_THIRD_QQ_WX), mParams);
	}

}
