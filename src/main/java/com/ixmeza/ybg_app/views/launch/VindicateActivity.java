/*
 * Inflates the activity_vindicate layout when created, then runs its view-initialization step.
 */
package com.ixmeza.ybg_app.views.launch;

import android.os.Bundle;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;

public class VindicateActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vindicate);

		initViews();
	}

	private void initViews(){
	
		
	}
}
