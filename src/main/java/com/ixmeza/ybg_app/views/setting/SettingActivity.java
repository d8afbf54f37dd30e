/*
 * Settings screen with a back label and three rows, all routed through one onClick switch on view
 * id. About and online service each open their own activity, check update creates a MyCheckUpdate
 * with this activity and true, and back finishes the screen. setContentView must come first and
 * initView before setListener, which uses the views initView looked up.
 */
package com.ixmeza.ybg_app.views.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.bdupdata.MyCheckUpdate;
import com.ixmeza.ybg_app.views.about.AboutActivity;
import com.ixmeza.ybg_app.views.memberserver.MemberServerActivity;

/**
 * 设置：关于我们、在线客服、检查更新
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView back;
    private RelativeLayout about_layout;
    private RelativeLayout member_server_layout;
    private RelativeLayout check_update_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTranslucentStatus(this);
        initView();
        setListener();
    }

    private void initView() {
        back = (TextView) findViewById(R.id.setting_back);
        about_layout = (RelativeLayout) findViewById(R.id.setting_about_layout);
        member_server_layout = (RelativeLayout) findViewById(R.id.setting_member_server_layout);
        check_update_layout = (RelativeLayout) findViewById(R.id.setting_check_update_layout);
    }

    private void setListener() {
        back.setOnClickListener(this);
        about_layout.setOnClickListener(this);
        member_server_layout.setOnClickListener(this);
        check_update_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and are ignored.
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_about_layout:
                startActivity(AboutActivity.class);
                break;
            case R.id.setting_member_server_layout:
                startActivity(MemberServerActivity.class);
                break;
            case R.id.setting_check_update_layout:
                // Manual check: "已是最新版本" is shown when there is nothing new.
                new MyCheckUpdate(this, true);
                break;
        }
    }
}
