/*
 * Dialog with "now" and "later" buttons that reports a boolean to a Dialogcallback and then
 * dismisses itself. All view lookups and listener wiring happen in the constructor through
 * anonymous listeners. setDialogCallback must be called before either button is tapped.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.ixmeza.ybg_app.R;

/**商品分享页面提醒设置密码弹窗
 * 
 * 
 */
public class RegisterCompDialog{

	Activity context;
	Dialog dialog;

	Button now, later;
	Dialogcallback dialogcallback;

	public RegisterCompDialog(Activity con) {
		context = con;
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.custom_register_dialog);
		now = (Button) dialog
				.findViewById(R.id.custom_dialog_now_btn);
		later = (Button) dialog
				.findViewById(R.id.custom_dialog_later_btn);

		// Each listener calls the callback first and dismisses afterwards, so the callback runs
		// while the dialog is still showing.
		later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 确定调用
				dialogcallback.dialogdo(true);
				dismiss();
			}
		});
		now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 取消调用
				dialogcallback.dialogdo(false);
				dismiss();
			}
		});

	}
	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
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

	public interface Dialogcallback {
		public abstract void dialogdo(boolean isConfirmed);
	}
}
