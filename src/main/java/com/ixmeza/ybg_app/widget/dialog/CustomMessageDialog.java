/*
 * Shows a tip message with confirm and cancel buttons and reports only which one was pressed. The
 * constructor builds the views and wires both buttons to this object's onClick, so the caller sets
 * a callback and calls show. The callback has to be set first, because onClick calls it without a
 * check.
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
 * 
 * @Description: 提示消息框的封装效果
 * 
 */
public class CustomMessageDialog implements View.OnClickListener {
	Button cancel, dial;
	TextView dialog_content_text;
	Activity context;
	Dialog dialog;
	Dialogcallback dialogcallback;

	public CustomMessageDialog(Activity con, String tip) {

		this.context = con;
		dialog = new Dialog(this.context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_tip_dialog);
		initView(tip);
		setListener();
	}

	private void initView(String tip) {
		dialog_content_text = (TextView) dialog.findViewById(R.id.custom_content_text);
		dialog_content_text.setText(tip);
		// The message text is set to black in code, whatever the layout or style gives it.
		dialog_content_text.setTextColor(Color.parseColor("#000000"));
		cancel = (Button) dialog.findViewById(R.id.custom_dialog_later_btn);
		dial = (Button) dialog.findViewById(R.id.custom_dialog_now_btn);
		dial.setText("\t 确认 \t");
		cancel.setText("\t 取消 \t");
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

	/**
	 * Cancel reports false and confirm reports true, and each calls back before the dialog is
	 * dismissed.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.custom_dialog_later_btn) {
			dialogcallback.dialogdo(false);
			dismiss();
		}

		if (v.getId() == R.id.custom_dialog_now_btn) {
			dialogcallback.dialogdo(true);
			dismiss();

		}
	}

	public interface Dialogcallback {
		public void dialogdo(boolean isConfirmed);
	}

}
