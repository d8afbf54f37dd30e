/*
 * Binds a phone number to the signed-in member in two steps. The get-code button checks the
 * number's format and asks the server whether the number exists; only when the reply says it does,
 * it requests an SMS code and starts a two-minute countdown on the button. The next button checks
 * that phone and code are filled in and posts both to the user-info endpoint, together with the
 * member's token and id from the ybg_member preferences. A successful reply shows a completion
 * dialog whose callback may open RegisterThreeActivity and then always closes this screen. All
 * three requests go through the shared Volley queue, which delivers replies on the main thread.
 */
package com.ixmeza.ybg_app.views.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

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
import com.ixmeza.ybg_app.views.register.RegisterThreeActivity;
import com.ixmeza.ybg_app.widget.dialog.RegisterCompDialog;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 手机号输入框
     */
    private ClearEditText ce_register_one_phone_edit;
    /**
     * 验证码输入框
     */
    private ClearEditText ce_register_one_verify_code_edit;
    /**
     * 获取验证码按钮
     */
    private Button register_get_verify_code_btn;
    /**
     * 下一步
     */
    private Button register_one_next_btn;
    /**
     * 判断手机号是否存在
     */
    private boolean checkPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();
        setListener();
    }

    public void initView() {
        ce_register_one_phone_edit = (ClearEditText) findViewById(R.id.register_one_phone_edit);
        ce_register_one_verify_code_edit = (ClearEditText) findViewById(R.id.register_one_verify_code_edit);
        register_get_verify_code_btn = (Button) findViewById(R.id.register_get_verify_code_btn);
        register_one_next_btn = (Button) findViewById(R.id.register_one_next_btn);
    }

    public void setListener() {
        register_get_verify_code_btn.setOnClickListener(this);
        register_one_next_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_get_verify_code_btn:  //获取验证码
                // The format check comes first, so no request is sent for an invalid number.
                if (setValidator()) {
                    checkPhone();    //判断手机号是否存在, 存在时请求验证码
                }
                break;
            case R.id.register_one_next_btn:  //下一步
                // Checks only that both fields are non-empty; the server judges whether the code
                // is right.
                if (setVerifyEditValidator()) {
                    bindingPhone();  //绑定手机号
                }
                break;
        }
    }

    /**
     * 请求接口(获取验证码)
     */
    private void netGetVerifyCode() {
        final String url = new JoinUrl(mContext).join(R.string.GET_CHECK_NUMBER);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showLog(response);

                        if (JSONUtils.getString(response, "return_code", null).equals("10000")) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorLog(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                // Sends only the mobile number and version; unlike the other two requests it
                // carries no token or member id.
                stringMap.put("mobile", ce_register_one_phone_edit.getText().toString());
                stringMap.put("v", "2.0.0");
                return stringMap;
            }
        };
        getRequestQueue().add(stringRequest);
    }
    /**
     * 判断手机号是否存在
     */
    public void checkPhone() {
        final String url = new JoinUrl(mContext).join(R.string.CHECK_PHONE_NUM);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showLog(response);
                        // Success means return_code "10000"; any other code leaves checkPhone
                        // unchanged and shows nothing.
                        if (JSONUtils.getString(response, "return_code", null).equals("10000")) {
                            String isExist = JSONUtils.getString(response, "isExist", null);
                            // isExist arrives as the string "true" and is compared as text.
                            if (isExist.equals("true")) {
                                checkPhone = true;
                                // The code request and the countdown start together, without
                                // waiting for the reply; 60 * 2 * 1000 ms is a 120-second
                                // countdown ticking every second.
                                netGetVerifyCode();    //请求接口(获取验证码)
                                //开启倒计时
                                TimeCount timeCount = new TimeCount(60 * 2 * 1000, 1000);
                                timeCount.start();
                            } else {
                                checkPhone = false;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorLog(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                SharedPreferences sharedPreferences = getSharedPreferences("ybg_member");
                // A missing id is sent as "0", since getLong falls back to 0.
                stringMap.put("token", sharedPreferences.getString("token", null));
                stringMap.put("memberid", String.valueOf(sharedPreferences.getLong("id", 0)));
                stringMap.put("client", "android");
                stringMap.put("v", "2.0.0");
                // getParams runs when Volley builds the request body, so the field text is read at
                // send time.
                stringMap.put("phoneno", ce_register_one_phone_edit.getText().toString());
                return stringMap;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    //绑定手机号
    public void bindingPhone() {
        final String url = new JoinUrl(mContext).join(R.string.SETTER_USER_INFO);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showLog(response);
                        // Only a "10000" reply shows the dialog; any other code shows nothing to
                        // the user.
                        if (JSONUtils.getString(response, "return_code", null).equals("10000")) {
                            RegisterCompDialog registerCompDialog = new RegisterCompDialog(BindPhoneActivity.this);
                            registerCompDialog.setDialogCallback(new RegisterCompDialog.Dialogcallback() {
                                @Override
                                public void dialogdo(boolean isclick) {
                                    // If isclick is true, RegisterThreeActivity opens; either way
                                    // this screen then closes.
                                    if (isclick) {
                                        startActivity(RegisterThreeActivity.class);
                                    }
                                    finish();
                                }
                            });
                            registerCompDialog.show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorLog(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                SharedPreferences sharedPreferences = getSharedPreferences("ybg_member");
                stringMap.put("token", sharedPreferences.getString("token", null));
                stringMap.put("memberid", String.valueOf(sharedPreferences.getLong("id", 0)));
                stringMap.put("client", "android");
                stringMap.put("v", "2.0.0");
                stringMap.put("phoneno", ce_register_one_phone_edit.getText().toString());
                // check_msg carries the typed verification code.
                stringMap.put("check_msg", ce_register_one_verify_code_edit.getText().toString());
                return stringMap;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    /**
     * 验证手机是否合法
     */
    private boolean setValidator() {
        // Accepts 11 digits: 1, then 3x, 45 or 47, 5x except 53 and 54, or 8x, then eight more
        // digits. E.g. 15012345678 passes and 14012345678 fails. matches needs the whole string to
        // fit, so spaces or a +86 prefix fail.
        if (StringUtils.isEmpty(ce_register_one_phone_edit.getText().toString())) {
            T.showShort(mContext, "手机号码不能为空");
        } else if (!ce_register_one_phone_edit.getText().toString().matches
                ("1((3\\d)|(4[57])|(5[01256789])|(8\\d))\\d{8}")) {
            T.showShort(mContext, "手机号码格式不正确");
        } else {
            return true;
        }
        // Reached on either failure, after its message has been shown.
        return false;
    }

    /**
     * 验证手机号和验证码是否为空
     */
    private boolean setVerifyEditValidator() {
        if (StringUtils.isEmpty(ce_register_one_phone_edit.getText().toString())) {
            T.showShort(mContext, "手机号码不能为空");
        } else if (StringUtils.isEmpty(ce_register_one_verify_code_edit.getText().toString())) {
            T.showShort(mContext, "验证码不能为空");
        } else {
            return true;
        }
        return false;
    }
    /**
     * 获取验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * millisInFuture is the total length and countDownInterval is the tick spacing, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            register_get_verify_code_btn.setText("重新发送");
            // Re-enabled only when the countdown ends, so a new code can be requested after two
            // minutes.
            register_get_verify_code_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick; integer division shows whole seconds, e.g. 45700 ms left
            // reads 45.
            register_get_verify_code_btn.setClickable(false);
            register_get_verify_code_btn.setText("正在发送" + "(" + millisUntilFinished / 1000 + "秒)");

        }
    }
}
