/*
 * Shows an online customer-service chat page in a WebView, with a back button that closes the
 * screen.
 */
package com.ixmeza.ybg_app.views.memberserver;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

/**
 * 在线客服 Activity
 */
public class MemberServerActivity extends BaseActivity implements View.OnClickListener {


    private ImageView back;
    private WebView wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_server);
        setTranslucentStatus(this);//加入侵入式状态栏
        initView();
        setListener();

    }

    private void setListener() {
        back.setOnClickListener(this);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.member_server_back);
        wv = (WebView) findViewById(R.id.member_server_wv);
        // The chat address is fixed in code, with all its query parameters already filled in.
        wv.loadUrl("http://chat16.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&lan=zh&jid=YOUR_JID&enterurl=http%3A%2F%2Fwww.shop.example%2F&t=1447660258219");
        wv.getSettings().setJavaScriptEnabled(true);//设置支持JS
        wv.getSettings().setSupportZoom(true);//设置支持缩放
        // Adds the built-in zoom buttons to the pinch zoom allowed by setSupportZoom.
        wv.getSettings().setBuiltInZoomControls(true);
        // A wide viewport plus overview mode lets the page lay out at its own width and then be
        // scaled down to fit the screen.
        wv.getSettings().setUseWideViewPort(true);
        // Single-column layout reflows text to the width of the view.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so the switch needs one case.
        switch (v.getId()) {
            case R.id.member_server_back://回退
                finish();
                break;
        }
    }
}
