/*
 * Collects profile details after registration and submits them as a member-info update. True name,
 * email and birthday are required; unit name, address and a province/city/county choice are
 * optional. The birthday comes from a date dialog, and the region comes from PCDSelector started
 * for a result. The submit button copies the typed values into fields before building the request.
 * On a non-null reply the app is marked logged in and the activity stack is cut back to one
 * activity; the other listener callbacks do nothing here.
 */
package com.ixmeza.ybg_app.views.register;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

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
import com.ixmeza.ybg_app.views.site.InsertSiteActivity;
import com.ixmeza.ybg_app.views.site.PCDSelector;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.Calendar;
import java.util.HashMap;

@ContentView(R.layout.activity_register_three)
public class RegisterThreeActivity extends BaseActivity implements OnRegisterListener {

    @ViewInject(R.id.register_three_truename_edit)
    private ClearEditText cEdit_truename;//真实姓名
    @ViewInject(R.id.register_three_birthday_text)
    private EditText edit_birthday;//生日

    @ViewInject(R.id.register_three_unitname_edit)
    private ClearEditText cEdit_unitname;//单位名称

    @ViewInject(R.id.register_three_email_edit)
    private ClearEditText cEdit_email;//email

    @ViewInject(R.id.register_three_pcd_text)
    private EditText edit_pcd;//省市县
    @ViewInject(R.id.register_three_address_edit)
    private ClearEditText cEdit_address;//地址
    @ViewInject(R.id.register_three_btn)
    private Button btn_commit;

    private int mYear;
    private int mMonth;
    private int mDay;
    private MemberModel memberModel;
    /**
     * The region names and ids stay null until PCDSelector returns a result. pcdIds is the one
     * compMemberInfo checks.
     */
    private String district = null;

    private StringBuffer stringBuffer = null;
    private String address;
    private String city;
    private String province;
    private long[] pcdIds;
    private String unitName;
    private String email;
    private String trueName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        getAM().pushOneActivity(this);

        initView();
        setListener();
    }

    private void setListener() {


    }

    private void initView() {
        memberModel = new MemberModelImpl(this, mContext);

    }

    /**
     * Only true name, email and birthday are required. They are checked in that order, so only the
     * first missing one is reported, and the email content is not format-checked.
     */
    private boolean setValidator() {
        boolean valid = false;

        if (StringUtils.isEmpty(cEdit_truename.getText().toString())) {
            T.showShort(mContext, "真实姓名不能为空");
        } else if (StringUtils.isEmpty(cEdit_email.getText().toString())) {
            T.showShort(mContext, "email不能为空");
        } else if (StringUtils.isEmpty(edit_birthday.getText().toString())) {
            T.showShort(mContext, "生日不能为空");
        } else {
            valid = true;
        }
        return valid;

    }

    @OnClick(R.id.register_three_birthday_text)
    public void registerThreeBirthday_text(View v) {

        showDateDialog();
    }

    @OnClick(R.id.register_three_pcd_text)
    public void registerThreePcdText(View v) {
        Intent intent = new Intent(this, PCDSelector.class);
        // Reuses InsertSiteActivity's request code, which onActivityResult matches together with
        // INSERT_RESULT_CODE.
        startActivityForResult(intent, InsertSiteActivity.INSERT_REQUEST_CODE);

    }

    @OnClick(R.id.register_three_btn)
    public void registerThreeBtn(View v) {
        if (setValidator()) {

            // Field values are copied at submit time. Birthday is instead read straight from its
            // text field in compMemberInfo.
            unitName = cEdit_unitname.getText().toString();
            email = cEdit_email.getText().toString();
            address = cEdit_address.getText().toString();
            trueName = cEdit_truename.getText().toString();

            compMemberInfo();
        }
    }

    /**
     * 弹出日期选择对话框
     */
    private void showDateDialog() {
        // mYear, mMonth and mDay are reset to today on each call, so the dialog always opens on
        // the current date rather than a previously picked one.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, setDateCallBack, mYear, mMonth, mDay).show();
    }

    private DatePickerDialog.OnDateSetListener setDateCallBack = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDiaplay();
        }
    };

    private void updateDiaplay() {
        stringBuffer = new StringBuffer();
        // DatePicker months are 0-based, hence the +1. Parts are not zero-padded, so picking 5
        // March 1990 (monthOfYear 2) yields 1990-3-5.
        stringBuffer.append(mYear).append("-").append(mMonth + 1).append("-")
                .append(mDay);
        edit_birthday.setText(stringBuffer);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored, which leaves any earlier region choice in
        // place.
        if (requestCode == InsertSiteActivity.INSERT_REQUEST_CODE && resultCode == InsertSiteActivity.INSERT_RESULT_CODE) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");
            pcdIds = data.getLongArrayExtra("pcd_id");
            // The names are shown separated by spaces; only the ids are sent to the server.
            edit_pcd.setText(province + " " + city + " " + district);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compMemberInfo() {

        HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
        map.put("token", getToken());
        map.put("truename", trueName);
        // 未选择省市县时不提交地区编号
        if (pcdIds != null) {
            // Assumes pcd_id holds the province, city and county ids at indexes 0, 1 and 2. A
            // shorter array would throw here.
            map.put("province", pcdIds[0] + "");
            map.put("city", pcdIds[1] + "");
            map.put("county", pcdIds[2] + "");
        }
        map.put("address", address);
        map.put("email", email);
        map.put("unitname", unitName);
        map.put("birthday", edit_birthday.getText().toString());
        memberModel.setMemberInfo(map);

    }

    @Override
    public void registerCallBack(MemberVO memberVO, String token) {

    }

    @Override
    public void getCheckMsgCallBack(String checkCode) {

    }

    @Override
    public void setPassWordCallBack(MemberVO memberVO) {

    }

    @Override
    public void setMemberInfoCallBack(MemberVO memberVO, int tag) {
        if (memberVO != null) {
            // Runs the same finishing steps RegisterTwoActivity uses when the user skips this
            // screen: refresh the mine info, mark the app logged in, and close all but one
            // activity.
            YbgConstant.sendMsgRefreshMineInfo();
            ((MyApplication) getApplication()).setLoginJudge(true);
            getAM().finishAllExceptOneActivity();

        }

    }

    /**
     * No loading indicator is started on this screen, so there is none to dismiss here.
     */
    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {

    }
}
