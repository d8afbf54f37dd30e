/*
 * Runs the account-and-password login screen. onCreate inflates the layout, injects the views,
 * fills in the last saved account name, attaches the input watchers and creates the member model
 * with this activity as its listener. Submitting starts a loading indicator and sends the
 * credentials through memberModel.Login. The result returns through the OnLoginListener callbacks,
 * and both of them dismiss that indicator. The other links open the register or reset flow in
 * RegisterOneActivity, or hand off to LoginThirdActivity for QQ or WeChat.
 */
package com.ixmeza.ybg_app.views.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnLoginListener;
import com.ixmeza.ybg_app.model.member.impl.MemberModelImpl;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderStatusCountVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.register.RegisterOneActivity;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener,OnLoginListener {
	public static final String FINAL_LOGIN_USER_ACCOUNT = "final_login_user_account";
	@InjectView(R.id.login_back) ImageView loginBack;//返回
	@InjectView(R.id.ed_login_username) ClearEditText edLoginUsername;//登录用户名密码输入框
	@InjectView(R.id.ed_login_password) ClearEditText edLoginPassword;
	@InjectView(R.id.btn_login_submit) Button btnLoginSubmit;//登录按钮
	@InjectView(R.id.tv_login_regist) TextView tvLoginRegist;//注册
	@InjectView(R.id.tv_forget_password) TextView tvForgetPassword;//忘记密码
	@InjectView(R.id.ll_login_weixin) LinearLayout llLoginWeixin;//微信登录
	@InjectView(R.id.ll_login_qq) LinearLayout llLoginQq;//qq登录
	private static final String LOGIN_SUCCESS = "登录成功";
	/**
	 * Sent as the "loginAction" extra so RegisterOneActivity can tell registration from password
	 * reset; LoginThirdActivity also reuses LOGIN_NO_ACCOUNT.
	 */
	public static final String LOGIN_NO_ACCOUNT = "NoAccount";
	public static final String LOGIN_FORGET_PWD = "ForGetPwd";
	/**
	 * Refreshed from both fields on every edit, so each holds the current text of its field.
	 */
	private String username = "";
	private String password = "";
	private MemberModel memberModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		 // Must come after setContentView and before initView and setListener, because both of
		 // those dereference the injected fields.
		 ButterKnife.inject(this);
		setTranslucentStatus(this);
		getAM().pushOneActivity(LoginActivity.this);

		// initView runs before setListener, so filling in the saved account does not fire the
		// watchers; the button state is first computed on the next edit.
		initView();
		setListener();
		// memberModel is created here, so login must not be called before initData.
		initData();
	}

	private void setListener() {
		edLoginUsername.setOnFocusChangeListener(this);
		edLoginPassword.setOnFocusChangeListener(this);
		// Both watchers read both fields, so the button is enabled only while both are non-empty;
		// for example, username "a" and an empty password keep it disabled.
		edLoginUsername.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				username = edLoginUsername.getText().toString();
				password = edLoginPassword.getText().toString();
				if ((username!=null&&password!=null)&&(username.length()>0&&password.length()>0)) {
					btnLoginSubmit.setEnabled(true);
					btnLoginSubmit.setClickable(true);
				}else {
					btnLoginSubmit.setEnabled(false);
					btnLoginSubmit.setClickable(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Mirrors the username watcher, so edits to either field recompute the button state the
		// same way.
		edLoginPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				username = edLoginUsername.getText().toString();
				password = edLoginPassword.getText().toString();
				if ((username!=null&&password!=null)&&(username.length()>0&&password.length()>0)) {
					btnLoginSubmit.setEnabled(true);
					btnLoginSubmit.setClickable(true);
				}else {
					btnLoginSubmit.setEnabled(false);
					btnLoginSubmit.setClickable(false);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	private void initView() {
		// Pre-fills the account that saveMemberAccount stores after a successful login.
		edLoginUsername.setText(getMemberAccount());
	}

	public void initData(){
    	memberModel = new MemberModelImpl(this,mContext);
	}
	
	
	
	@OnClick(R.id.login_back)
	public void loginBack(View view) {
			finish();
	}
	
	@OnClick(R.id.btn_login_submit)
	public void loginBtnImg(View view) {
		// The indicator started here is dismissed in login(MemberVO, String) or in
		// onRequestFailed.
		startCustomLoading(this);
		// Starts from the shared base request parameters and adds the raw field text plus the push
		// client id.
		HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
		map.put("loginName",edLoginUsername.getText().toString());
		map.put("password",edLoginPassword.getText().toString());
		map.put("clientid", PushManager.getInstance().getClientid(mContext));//个推id
		login(map);
	}
	@OnClick(R.id.tv_login_regist)
	public void setLoginNoAccountGoregist(View view) {
			Bundle b = new Bundle();
			b.putString("loginAction", LOGIN_NO_ACCOUNT);
			startActivity(RegisterOneActivity.class, b);
	}
    @OnClick(R.id.tv_forget_password)
	public void setLoginForgetPwd(View view) {
			Bundle b = new Bundle();
			b.putString("loginAction", LOGIN_FORGET_PWD);
			startActivity(RegisterOneActivity.class, b);
	}
    
	
	@OnClick(R.id.ll_login_qq)
	public void qqLoginImg(View view) {
			// The constructor starts the QQ authorization at once; the object is never attached as
			// a fragment.
			new LoginThirdActivity("QQ",this);
	}
	@OnClick(R.id.ll_login_weixin)
	public void weixinLoginImg(View view) {
			new LoginThirdActivity("WX",this);
	}

    /**
     * 登录
     */
    public void login(HashMap<String, String> mParams) {
    	// The model reports back through this activity's login(MemberVO, String) or
    	// onRequestFailed callbacks.
    	memberModel.Login(mParams);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}

	@Override
	public void login(MemberVO memberVO, String token) {
		// A null member skips all success steps and only dismisses the loading indicator, with no
		// message.
		if(memberVO != null) {
			T.showShort(mContext,LOGIN_SUCCESS);
			((MyApplication)getApplication()).setLoginJudge(true);
			getMemberInfoPutShp(memberVO,token);
			// Stores the typed account name so initView can pre-fill it next time.
			saveMemberAccount(edLoginUsername.getText().toString());
			YbgConstant.sendMsgRefreshMineInfo();//刷新会员中心的信息
			// Closes the activities pushed through getAM(), which includes this one since onCreate
			// registered it.
			getAM().finishAllExceptOneActivity();
		}
		disCustomLoading();
	}

	@Override
	public void getMemeberAndOrderCount(MemberVO memberVO,OrderStatusCountVO orderStatusCountVO) {
		
	}
	@Override
	public void onRequestFailed(String errorType, String errorMsg,String errorCode) {
		// Without an active network a generic connectivity message replaces the server's errorMsg.
		if(YbgUtils.getActiveNetwork(mContext) == null){
			T.showShort(mContext,"网络异常,请检查是否有网络连接");
		}else {
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}
}
