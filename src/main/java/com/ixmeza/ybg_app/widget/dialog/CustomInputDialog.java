/*
 * Shows a dialog with one text field and cancel and enter buttons for entering a quantity. Cancel
 * just closes it without calling back. Enter runs the validator first, and only when it passes
 * does it hand the text to the callback and close. A rejected entry shows a short toast and leaves
 * the dialog open for correction.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

public class CustomInputDialog implements View.OnClickListener {

	Button cancel, enter;

	Activity context;

	Dialog dialog;

	Dialogcallback dialogcallback;

	ClearEditText input_edit;

	public CustomInputDialog(Activity con) {

		this.context = con;
		dialog = new Dialog(this.context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_input_dialog);
		initView();
		setListener();
	}

	private void initView() {
		cancel = (Button) dialog.findViewById(R.id.custom_dialog_cancel_btn);
		enter = (Button) dialog.findViewById(R.id.custom_dialog_enter_btn);
		input_edit = (ClearEditText) dialog.findViewById(R.id.custom_input_edit);
	}

	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
	}

	private void setListener() {
		enter.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.custom_dialog_cancel_btn) {
			dismiss();
		}

		if (v.getId() == R.id.custom_dialog_enter_btn) {
			// The callback must be set before enter is pressed with valid text, because it is
			// called without a check.
			if(setValidator()) {
				dialogcallback.dialogdo(input_edit.getText().toString());
				dismiss();
			}
		}

	}

	/**
	 * Rejects empty text and text equal to the literal "0"; anything else, such as "5", returns
	 * true.
	 */
	private boolean setValidator(){
		if(StringUtils.isEmpty(input_edit.getText().toString())){
			T.showShort(context,"数量不能为空");
		}else if(input_edit.getText().toString().equals("0")){
			T.showShort(context,"数量不能为0");
		}else{
			return true;
		}
		return false;
	}

	public interface Dialogcallback {
		public void dialogdo(String input);
	}

}
