/*
 * Shows a menu of five info entries and a back button. onCreate inflates the layout, looks up the
 * six views and then makes this activity the click handler for each of them. A click on an entry
 * opens AboutShowActivity with a Bundle holding a title string, and that screen uses the string to
 * choose which page to inflate. The back button only closes this screen.
 */
package com.ixmeza.ybg_app.views.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private RelativeLayout intro_layout;
	private RelativeLayout shop_guide_layout;
	private RelativeLayout logistics_explain_layout;
	private RelativeLayout sale_server_layout;		// 售后服务
	private RelativeLayout deal_clause_layout;		// 交易条款
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTranslucentStatus(this);
		initView();
		// setListener must run after initView, because it calls setOnClickListener on the fields
		// that initView fills; in the other order those fields would still be null.
		setListener();
	}
	private void setListener(){
		back.setOnClickListener(this);
		intro_layout.setOnClickListener(this);
		shop_guide_layout.setOnClickListener(this);
		logistics_explain_layout.setOnClickListener(this);
		sale_server_layout.setOnClickListener(this);
		deal_clause_layout.setOnClickListener(this);
	}
	private void initView() {
		back = findView(R.id.about_back);
		intro_layout = findView(R.id.about_intro_layout);
		shop_guide_layout = findView(R.id.about_shop_guide_layout);
		logistics_explain_layout = findView(R.id.about_logistics_explain_layout);
		sale_server_layout = findView(R.id.about_sale_server_layout);
		deal_clause_layout = findView(R.id.about_deal_clause_layout);
		
	}
	@Override
	public void onClick(View v) {
		// Each click builds a fresh Bundle. The key "about_show_title" must equal
		// AboutShowActivity.ABOUT_SHOW_TITLE, and each title must match one of the strings that
		// screen compares against, or that screen picks no layout.
		Bundle bundle = new Bundle();
		switch(v.getId()){
		case R.id.about_back:
			finish();
			break;
		case R.id.about_intro_layout:
			bundle.putString("about_show_title", "公司简介");
			startActivity(AboutShowActivity.class, bundle);
			break;
		case R.id.about_shop_guide_layout:
			bundle.putString("about_show_title", "购物指南");
			startActivity(AboutShowActivity.class, bundle);
			break;
		case R.id.about_logistics_explain_layout:
			bundle.putString("about_show_title", "物流说明");
			startActivity(AboutShowActivity.class, bundle);
			break;
		case R.id.about_sale_server_layout:
			bundle.putString("about_show_title", "售后服务");
			startActivity(AboutShowActivity.class, bundle);
			break;
		case R.id.about_deal_clause_layout:
			bundle.putString("about_show_title", "交易条款");
			startActivity(AboutShowActivity.class, bundle);
			break;
		}
	}
}
