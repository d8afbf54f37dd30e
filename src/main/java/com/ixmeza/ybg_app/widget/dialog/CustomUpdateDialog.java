/*
 * Shows an update prompt in a styled Dialog with the given tip text and two buttons, and reports
 * the user's choice through a Dialogcallback. The constructor inflates the layout, binds the views
 * and wires both buttons, so show() can be called straight after construction. setDialogCallback
 * must be called before either button is tapped, because onClick invokes the callback without a
 * null check.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;

/**
 * 软件更新弹窗
 * 
 */
public class CustomUpdateDialog  implements View.OnClickListener {

	Activity context;
	Dialog dialog;

	Button cancel,dial;
	TextView dialog_content_text;
	Dialogcallback dialogcallback;

	public CustomUpdateDialog(Activity con,String tip) {
		context = con;
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_updata_tip_dialog);
		initView(tip);
		setListener();
	}
	private void initView(String tip) {
		dialog_content_text = (TextView) dialog
				.findViewById(R.id.custom_updata_content_text);
		dialog_content_text.setText(tip);
		// The tip text is always forced to black, whatever colour the layout gives it.
		dialog_content_text.setTextColor(Color.parseColor("#000000"));
		cancel = (Button) dialog.findViewById(R.id.custom_updata_dialog_later_btn);
		dial = (Button) dialog.findViewById(R.id.custom_updata_dialog_now_btn);
	}
	private void setListener() {
		dial.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	public void show() {
		dialog.show();
	}

	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		dialog.dismiss();
	}
	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
	}

	@Override
	public void onClick(View v) {
		// The "later" button reports false and the "now" button reports true, and both then
		// dismiss the dialog.
		if(v.getId() == R.id.custom_updata_dialog_later_btn){
			dialogcallback.dialogdo(false);
			dismiss();
		}
		if(v.getId() == R.id.custom_updata_dialog_now_btn){
			dialogcallback.dialogdo(true);
			dismiss();
		}
	}
	public interface Dialogcallback {
		public abstract void dialogdo(boolean isupdata);
	}
}
