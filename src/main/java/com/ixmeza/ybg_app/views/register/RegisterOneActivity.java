/*
 * Drives the first step of a phone-based flow in three modes, chosen by the launching intent's
 * loginAction extra: password reset, phone binding, or new registration. The user enters a phone
 * number and requests a code, which starts a 120-second countdown on the request button, and then
 * submits. The next button validates the fields and routes by mode. Network calls go through a
 * MemberModelImpl, which reports back through this class's OnRegisterListener methods. Those
 * callbacks dismiss the loading indicator, save member data, and either move to the next screen or
 * close this one.
 */
package com.ixmeza.ybg_app.views.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnRegisterListener;
import com.ixmeza.ybg_app.model.member.impl.MemberModelImpl;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.mine.MineInfoActivity;
import com.ixmeza.ybg_app.views.reset.ResetActivity;

import java.util.HashMap;

@ContentView(R.layout.activity_register_one)
public class RegisterOneActivity extends BaseActivity implements
        OnRegisterListener {

    @ViewInject(R.id.register_one_back)
    private ImageView backImg;
    @ViewInject(R.id.register_one_phone_edit)
    private EditText phoneEdit;

    @ViewInject(R.id.register_one_verify_code_edit)
    private EditText verifyEdit;

    @ViewInject(R.id.register_get_verify_code_btn)
    private TextView getVerifyCode;

    @ViewInject(R.id.register_one_next_btn)
    private Button registerOneNext;

    @ViewInject(R.id.register_title_text)
    private TextView titleText;

    private MemberModel memberModel;

    /**
     * Mode read from the loginAction extra. initView and the next button call equals on it, so the
     * launching intent must supply it. Any value other than ForGetPwd or BindPhone means plain
     * registration.
     */
    private String actionStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        getAM().pushOneActivity(this);
        actionStr = getIntent().getStringExtra("loginAction");
        memberModel = new MemberModelImpl(this, mContext);

        initView();
        setListener();
    }
    private static final String VERIFY_SUCCESS = "验证成功";

    private boolean setValidator() {
        boolean valid = false;
        // Emptiness is checked before format, so ValidatorPhoneNumber never calls substring on an
        // empty string.
        if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            T.showShort(mContext, "手机号码不能为空");
        } else if (!ValidatorPhoneNumber(phoneEdit.getText().toString())) {
            T.showShort(mContext, "手机号码格式不正确");
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean ValidatorPhoneNumber(String phoneNumber) {

        // Accepts exactly 11 characters whose first is 1, without checking that the rest are
        // digits. So 13812345678 passes, while 1381234567 (10 characters) and 23812345678 fail.
        if (phoneNumber.substring(0, 1).equals("1")
                && phoneNumber.length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * Checks only that both fields are filled. Phone format is not checked here, so only the
     * BindPhone path, which also calls setValidator, enforces it.
     */
    private boolean setVerifyEditValidator() {
        boolean valid = false;
        if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            T.showShort(mContext, "手机号码不能为空");
        } else if (StringUtils.isEmpty(verifyEdit.getText().toString())) {
            T.showShort(mContext, "验证码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    private void setListener() {

    }

    private void initView() {
        // ForGetPwd only changes the title, and BindPhone also relabels the next button.
        // Registration keeps the layout's own texts.
        if (actionStr.equals("ForGetPwd")) {
            titleText.setText(R.string.register_reset_new_pwd_title_text);
        } else if (actionStr.equals("BindPhone")) {
            titleText.setText("绑定手机");
            registerOneNext.setText("提交");
        }
    }

    @OnClick(R.id.register_get_verify_code_btn)
    public void registerGetVerifyCodeBtn(View v) {
        // The countdown starts right after the request is sent, without waiting for the server
        // reply, so the button stays locked whether or not the request later fails.
        if (setValidator()) {
            netGetVerifyCode();
            /**
             * 获取验证码并开始120秒倒计时
             */
            TimeCount timeCount = new TimeCount(120000, 1000);
            timeCount.start();

        }
    }

    @OnClick(R.id.register_one_back)
    public void registerOneBack(View v) {
        finish();
    }

    @OnClick(R.id.register_one_next_btn)
    public void registerOneNextBtn(View v) {
        if (setVerifyEditValidator()) {
            // ForGetPwd makes no request here. It passes the phone number and the typed code to
            // ResetActivity as phone and check.
            if (actionStr.equals("ForGetPwd")) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneEdit.getText().toString());
                bundle.putString("check", verifyEdit.getText().toString());
                startActivity(ResetActivity.class, bundle);
            } else if (actionStr.equals("BindPhone")) {
                // Repeats the filled-fields check and adds the phone format check, then sends the
                // binding request. Its reply arrives in setMemberInfoCallBack.
                if (setVerifyEditValidator() && setValidator()) {
                    // The server checks the typed code against the one it sent to the phone.
                    HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
                    map.put("phoneno", phoneEdit.getText().toString());
                    map.put("check_msg", verifyEdit.getText().toString());
                    map.put("token", getToken());
                    String clientId = PushManager.getInstance().getClientid(mContext);
                    map.put("clientid", clientId);
                    memberModel.setMemberInfo(map);
                }
            } else {
                // Registration request, whose reply arrives in registerCallBack.
                netRegisterAccount();
            }
        }
    }

    private void netRegisterAccount() {
        // The loading indicator shown here is dismissed in registerCallBack or onRequestFailed.
        startCustomLoading(this);
        HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
        map.put("mobile", phoneEdit.getText().toString());
        map.put("check_msg", verifyEdit.getText().toString());
        String clientId = PushManager.getInstance().getClientid(mContext);
        map.put("clientid", clientId);
        memberModel.register(map);
    }

    private void netGetVerifyCode() {
        startCustomLoading(this);
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("mobile", phoneEdit.getText().toString());
        memberModel.getCheckMsg(mParams);
    }

    @Override
    public void registerCallBack(MemberVO memberVO, String token) {
        // Proceeds only when both a member and a token came back. Loading is dismissed either way,
        // so a reply without a token leaves the user on this screen.
        if (memberVO != null && !StringUtils.isEmpty(token)) {
            getMemberInfoPutShp(memberVO, token);
            startActivity(RegisterTwoActivity.class);
        }
        disCustomLoading();
    }

    @Override
    public void getCheckMsgCallBack(String checkCode) {
        // The code goes to the phone only; this call means it was sent.
        T.showShort(mContext, "验证码已发送");
        disCustomLoading();
    }

    @Override
    public void setPassWordCallBack(MemberVO memberVO) {
        if (memberVO != null) {
            T.showShort(mContext, "绑定成功！");
            getMemberInfoPutShp(memberVO, getToken());
            finish();
        }
    }

    @Override
    public void setMemberInfoCallBack(MemberVO memberVO, int tag) {
        // Binding result: saves the member without a token, returns BIND_PHONE_NUM_RESULT with an
        // empty intent to the caller, and closes.
        if (memberVO != null) {
            T.showShort(mContext, "绑定成功！");
            getMemberInfoPutShp(memberVO, null);
            Intent callBackSiftData = new Intent();
            setResult(MineInfoActivity.BIND_PHONE_NUM_RESULT, callBackSiftData);
            finish();
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg,
                                String errorCode) {
        // With no active network, a generic network toast replaces the server message. Loading is
        // dismissed in both cases.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        }else {
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
    }

    /**
     * Counts down on the code-request button: each tick disables it and shows the seconds left,
     * and onFinish re-enables it with retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getVerifyCode.setText("重新发送");
            getVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getVerifyCode.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows 45.
            getVerifyCode.setText("正在发送(" + millisUntilFinished / 1000 + "秒)");
        }
    }
}
