/*
 * Second registration step: the user sets a password for the account just created, then chooses
 * between filling in profile details and finishing. The next button runs setValidator and, if it
 * passes, sends the memberid, the stored token and the password through MemberModelImpl. The reply
 * comes back in setPassWordCallBack, which saves the member and shows RegisterCompDialog to pick
 * the next step.
 */
package com.ixmeza.ybg_app.views.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnRegisterListener;
import com.ixmeza.ybg_app.model.member.impl.MemberModelImpl;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.RegisterCompDialog;

import java.util.HashMap;

@ContentView(R.layout.activity_register_two)
public class RegisterTwoActivity extends BaseActivity implements
        OnRegisterListener {

    @ViewInject(R.id.register_two_repet)
    private LinearLayout repetPwdLayout;

    @ViewInject(R.id.register_two_pwd_editview)
    private EditText pwdEdit;

    @ViewInject(R.id.register_again_pwd_edit)
    private EditText againPwdEdit;

    @ViewInject(R.id.register_two_next_btn)
    private Button nextBtn;

    /**
     * Never assigned in this class, so it stays false and the confirmation field is always
     * checked.
     */
    private boolean showPwdbol;
    private MemberModel memberModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        getAM().pushOneActivity(this);
        memberModel = new MemberModelImpl(this, mContext);

        initView();
        setListener();
    }

    private boolean setValidator() {
        boolean valid = false;

        if (StringUtils.isEmpty(pwdEdit.getText().toString())) {
            T.showShort(mContext, "密码不能为空");
        } else if (!pwdEdit.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            T.showShort(mContext,
                    getResources().getString(R.string.register_pwd_unreasonable));
        } else {
            // When showPwdbol is false, the second entry must be filled in and match the first
            // exactly.
            if (!showPwdbol) {
                if (StringUtils.isEmpty(againPwdEdit.getText().toString())) {
                    T.showShort(mContext, "再次输入密码不能为空");
                } else if (!againPwdEdit.getText().toString()
                        .equals(pwdEdit.getText().toString())) {
                    T.showShort(mContext, "两次输入的密码不一致");
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void setListener() {


    }

    private void initView() {
    }

    @OnClick(R.id.register_two_next_btn)
    public void registerTwoNextBtnOnclick(View v) {
        if (setValidator()) {
            setterBaseInfo();
        }
    }

    private void setterBaseInfo() {
        /**
         * 注册完成设置密码
         */
        startCustomLoading(this);
        HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
        // The token is read from the ybg_member preferences rather than through getToken. If no
        // token is stored, the parameter is null.
        map.put("token", getSharedPreferences("ybg_member").getString("token", null));
        map.put("memberid", getMemberid().toString());
        map.put("password", pwdEdit.getText().toString());
        memberModel.setMemberPassWord(map);
    }

    @Override
    public void registerCallBack(MemberVO memberVO, String token) {

    }

    @Override
    public void getCheckMsgCallBack(String checkCode) {

    }

    @Override
    public void setPassWordCallBack(MemberVO memberVO) {
        // Saves the member without a token, then lets the dialog decide. isclick true opens
        // RegisterThreeActivity; false finishes registration the same way RegisterThreeActivity
        // does after submitting. Loading is dismissed whether or not a member came back.
        if (memberVO != null) {
            getMemberInfoPutShp(memberVO, null);
            RegisterCompDialog registerCompDialog = new RegisterCompDialog(this);
            registerCompDialog.setDialogCallback(new RegisterCompDialog.Dialogcallback() {
                @Override
                public void dialogdo(boolean isclick) {
                    if (isclick) {
                        startActivity(RegisterThreeActivity.class);
                    } else {
                        YbgConstant.sendMsgRefreshMineInfo();
                        ((MyApplication) getApplication()).setLoginJudge(true);
                        getAM().finishAllExceptOneActivity();
                    }
                }
            });
            registerCompDialog.show();

        }
        disCustomLoading();
    }

    @Override
    public void setMemberInfoCallBack(MemberVO memberVO, int tag) {

    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg,
                                String errorCode) {
        // Same failure handling as RegisterOneActivity: a network toast when there is no active
        // network, otherwise the server message.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else
            T.showShort(mContext, errorMsg);

        disCustomLoading();
    }
}
