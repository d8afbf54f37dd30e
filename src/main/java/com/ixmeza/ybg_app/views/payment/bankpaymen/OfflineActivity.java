/*
 * Shows the offline bank-transfer details screen. onCreate sets the layout and the status bar,
 * then ButterKnife wires the back button to offlineBack, which finishes the activity.
 */
package com.ixmeza.ybg_app.views.payment.bankpaymen;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

/**
 * 描述：线下款银行汇款方式详情
 */
public class OfflineActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_offline);
		setTranslucentStatus(this);
		// This must follow setContentView, because injection looks the back view up in the
		// inflated layout.
		ButterKnife.inject(this);
		initData();
	}
	
	public void initData(){
		
	}
	
	@OnClick(R.id.bank_offline_back) public void offlineBack(View v){
		finish();
	}
}
