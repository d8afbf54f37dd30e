/*
 * Lets the user set a new password at the end of a forgot-password flow, using the phone number
 * and verification code passed in through the Intent extras "phone" and "check". A tap on the next
 * button validates the input, then posts the number, code and new password to the reset endpoint.
 * On a success code the activity manager is asked to close activities through
 * finishAllExceptTwoActivity. Toggling the eye icon flips showPwdbol, which both shows the
 * password as plain text and removes the repeat-password check from validation.
 */
package com.ixmeza.ybg_app.views.reset;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;

import java.util.HashMap;
import java.util.Map;

public class ResetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Phone number and verification code from the previous step; both are sent unchanged in the
	 * reset request.
	 */
	private String phoneNumberStr;
	private String checkNumberStr;
	private EditText againPwdEdit;
	private ImageView lookPwd;
	private EditText pwdEdit;
	private Button nextBtn;
	/**
	 * True while the password is shown as plain text; in that state the repeat field is hidden and
	 * not checked.
	 */
	private boolean showPwdbol;
	private LinearLayout repetPwdLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		setTranslucentStatus(this);
		getAM().pushOneActivity(this);

		phoneNumberStr = getIntent().getStringExtra("phone");
		checkNumberStr = getIntent().getStringExtra("check");

		initView();
		setListener();
	}

	/**
	 * Returns true only when the password passes every check; each failure shows one toast and
	 * stops there. The pattern allows 6 to 16 ASCII letters and digits but rejects all-digit or
	 * all-letter input, so "abc123" passes while "123456" and "abcdef" fail.
	 */
	private boolean setValidator() {
		boolean bol = false;
		if (StringUtils.isEmpty(pwdEdit.getText().toString())) {
			T.showShort(mContext, "密码不能为空");
		} else if (!pwdEdit
				.getText()
				.toString()
				.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
			T.showShort(mContext,
					getResources().getString(R.string.register_pwd_unreasonable));
		} else {
			// The confirmation must be non-empty and equal to the password only while it is
			// visible, i.e. while the password is masked.
			if (!showPwdbol) {
				if (StringUtils.isEmpty(againPwdEdit.getText().toString())) {
					T.showShort(mContext, "再次输入密码不能为空");
				} else if (!againPwdEdit.getText().toString()
						.equals(pwdEdit.getText().toString())) {
					T.showShort(mContext, "两次输入的密码不一致");
				} else {
					bol = true;
				}
			} else {
				bol = true;
			}
		}
		return bol;
	}

	private void setListener() {
		lookPwd.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	private void initView() {
		againPwdEdit = (EditText) findViewById(R.id.reset_again_pwd_edit);
		lookPwd = (ImageView) findViewById(R.id.reset_look_pwd);
		pwdEdit = (EditText) findViewById(R.id.reset_pwd_editview);
		nextBtn = (Button) findViewById(R.id.reset_next_btn);
		repetPwdLayout = (LinearLayout) findViewById(R.id.reset_repet);
	}

	@Override
	public void onClick(View v) {
		// Only the eye icon and the next button are given this listener, so the default branch
		// handles the next button.
		switch (v.getId()) {
		case R.id.reset_look_pwd:
			changePwdEditState();
			break;
		default:
			if (setValidator()) {
				setterBaseInfo();
			}
			break;
		}
	}

	/**
	 * Posts the reset form with Volley; the parameters are read in getParams, so they reflect the
	 * field contents when the request is sent.
	 */
	private void setterBaseInfo() {
		StringRequest request = new StringRequest(Request.Method.POST,
				new JoinUrl(mContext).join(R.string.FORGET_RESET_PWD),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						showLog(response);
						// Only return_code "10000" counts as success; any other code shows the
						// server's return_msg.
						if ("10000".equals(JSONUtils
								.getString(response, "return_code", null))) {
							T.showShort(mContext, "修改成功");
							getAM().finishAllExceptTwoActivity();
						} else {
							T.showShort(mContext,
									JSONUtils.getString(response, "return_msg",
											null));
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or HTTP failure is only logged; the user gets no toast.
						errorLog(error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("mobile", phoneNumberStr);
				map.put("password", pwdEdit.getText().toString());
				map.put("v", "2.0.0");
				map.put("check_msg", checkNumberStr);
				return map;
			}
		};
		getRequestQueue().add(request);
	}

	/**
	 * Switches between masked and plain-text display, swapping the icon and the repeat row's
	 * visibility together.
	 */
	private void changePwdEditState() {
		showPwdbol = !showPwdbol;
		String temp = pwdEdit.getText().toString();

		if (showPwdbol) {
			lookPwd.setImageResource(R.mipmap.register_look_pwd_select);
			// INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
			// toggling.
			repetPwdLayout.setVisibility(View.INVISIBLE);
			pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else {
			lookPwd.setImageResource(R.mipmap.register_look_pwd);
			repetPwdLayout.setVisibility(View.VISIBLE);
			pwdEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
		// Changing the transformation method resets the cursor, so it is moved back to the end of
		// the existing text.
		pwdEdit.setSelection(temp.length());
	}
}
