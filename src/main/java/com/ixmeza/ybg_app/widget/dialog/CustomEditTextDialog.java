/*
 * Wraps a styled Dialog that shows a tip message above a text field with confirm and cancel
 * buttons, and reports which button was pressed together with the typed text. The constructor
 * builds the views and wires both buttons to this object's onClick, so the caller only sets a
 * callback and calls show. The callback must be set before either button is pressed, since onClick
 * calls it without a check.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

/**
 * 
 * @Description: 包含EditText的dialog实现
 * 
 */
public class CustomEditTextDialog implements View.OnClickListener {
	Button cancel, dial;
	TextView dialog_content_text;
	Activity context;
	Dialog dialog;
	Dialogcallback dialogcallback;
	/**
	 * Text field whose content is sent to the callback when either button is pressed.
	 */
	ClearEditText ce_cancel;

	public CustomEditTextDialog(Activity con, String tip) {

		this.context = con;
		dialog = new Dialog(this.context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_tip_edit_dialog);
		initView(tip);
		setListener();
	}

	private void initView(String tip) {
		dialog_content_text = (TextView) dialog.findViewById(R.id.custom_content_text);
		dialog_content_text.setText(tip);
		dialog_content_text.setTextColor(Color.parseColor("#000000"));
		cancel = (Button) dialog.findViewById(R.id.custom_dialog_later_btn);
		dial = (Button) dialog.findViewById(R.id.custom_dialog_now_btn);
		ce_cancel = (ClearEditText) dialog.findViewById(R.id.custom_cancel_ce);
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

	/**
	 * hide keeps the dialog so it can be shown again, while dismiss tears it down.
	 */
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
	 * Both buttons report the current text, cancel with false and confirm with true, and the
	 * callback runs before the dialog is dismissed.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.custom_dialog_later_btn) {
			dialogcallback.dialogdo(false, ce_cancel.getText().toString());
			dismiss();
		}

		if (v.getId() == R.id.custom_dialog_now_btn) {
			dialogcallback.dialogdo(true, ce_cancel.getText().toString());
			dismiss();
		}
	}

	public interface Dialogcallback {
		/**
		 * 
		 * @param isConfirmed 判断是取消还是确认，true 为确认，false 为取消
		 * @param content ClearEditTect输入的内容
		 */
		public void dialogdo(boolean isConfirmed, String content);
	}

}
