/*
 * Shows the static check-in rules screen, whose only action is the back icon closing it.
 */
package com.ixmeza.ybg_app.views.sigin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class SiginRuleActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sigin_rule);
		setTranslucentStatus(this);
		initView();
		setListener();
	}

	/**
	 * Only the back icon is registered, so the default branch below is never reached in practice.
	 */
	private void setListener() {
		back.setOnClickListener(this);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.sigin_rule_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sigin_rule_back:
			finish();
			break;
		default:
			break;
		}

	}
}
