/*
 * Collects a payment password in a grid input and hands it to a callback once it passes a length
 * check. Cancel closes the dialog without calling back, while enter validates, calls the callback
 * with the password and then dismisses. A failed check shows a short toast and keeps the dialog
 * open. setTipContent can change the prompt text any time after construction, since the views are
 * bound in the constructor.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;

public class CustomPaymentPwdDialog implements View.OnClickListener {

	Button cancel, enter;

	Activity context;
	Dialog dialog;
	Dialogcallback dialogcallback;

	GridPasswordView pwd_edit;

	TextView pwd_tip_txt;

	public CustomPaymentPwdDialog(Activity con) {
		context = con;
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_pwd_dialog);
		initView();
		setListener();
	}

	private void initView() {
		cancel = (Button) dialog.findViewById(R.id.custom_dialog_pwd_cancel);
		enter = (Button) dialog.findViewById(R.id.custom_dialog_pwd_enter);
		pwd_edit = (GridPasswordView) dialog.findViewById(R.id.custom_payment_pwd_edit);
		pwd_tip_txt = (TextView) dialog.findViewById(R.id.custom_dialog_pwd_tip);
	}

	public void setTipContent(String content) {
		pwd_tip_txt.setText(content);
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
		if (v.getId() == R.id.custom_dialog_pwd_cancel) {
			dismiss();
		}
		if (v.getId() == R.id.custom_dialog_pwd_enter) {
			if (setValidator()) {
				// The callback must be set before a valid password is submitted, because it is
				// called without a check.
				dialogcallback.dialogdo(pwd_edit.getPassWord());
				dismiss();
			}
		}
	}

	/**
	 * Empty input and input shorter than six characters are rejected with different toasts, so
	 * "12345" fails and "123456" passes.
	 */
	private boolean setValidator() {
		if (StringUtils.isEmpty(pwd_edit.getPassWord())) {
			T.showShort(context, "密码不能为空");
		} else if (pwd_edit.getPassWord().length() < 6) {
			T.showShort(context, "密码不能小于6位");
		} else {
			return true;
		}
		return false;
	}

	public interface Dialogcallback {
		public void dialogdo(String password);
	}
}
