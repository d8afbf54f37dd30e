/*
 * Displays one of five static info pages, chosen by the title string in its intent, and also shows
 * that title in the header. The key it reads matches the one AboutActivity writes. Each recognised
 * title inflates its own layout before the shared back button and title view are looked up.
 */
package com.ixmeza.ybg_app.views.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class AboutShowActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back; 
	private TextView title_txt;
	private String title;
	public static final String ABOUT_SHOW_TITLE = "about_show_title";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra(ABOUT_SHOW_TITLE);
		// Putting the constant on the left means a missing extra (a null title) matches nothing
		// instead of throwing. Every chosen layout must contain about_show_back and
		// about_show_title, since initView looks up both whatever the title is.
		if ("公司简介".equals(title)) {
			setContentView(R.layout.activity_show_intro);
		}
		if ("购物指南".equals(title)) {
			setContentView(R.layout.activity_show_shopguide);
		}
		if ("物流说明".equals(title)) {
			setContentView(R.layout.activity_show_logistics_explain);
		}
		if ("售后服务".equals(title)) {
			setContentView(R.layout.activity_sale_server);
		}
		if ("交易条款".equals(title)) {
			setContentView(R.layout.activity_deal_clause);
		}
		setTranslucentStatus(this);
		initView();
		setListener();
	}
	private void setListener() {
		back.setOnClickListener(this);
	}
	private void initView() {
		back = findView(R.id.about_show_back);
		title_txt = findView(R.id.about_show_title);
		title_txt.setText(title);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_show_back:
			finish();
			break;

		default:
			break;
		}
	}

}
