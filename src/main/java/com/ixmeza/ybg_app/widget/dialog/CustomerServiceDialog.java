/*
 * Contact dialog that shows a message, a button that closes it and a text view that places a phone
 * call. The constructor stores the tip and the phone number, inflates the layout, then binds and
 * wires the views. No callback is involved, and the call action goes straight to the dialer.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;

/**
 * 联系客服弹窗
 * 
 */
public class CustomerServiceDialog  implements View.OnClickListener {

	Activity context;
	Dialog dialog;
	String content;
	String phoneNumber;
	Button cancel;
	TextView dialog_content_text,ms_callout_tv;

	public CustomerServiceDialog(Activity con,String tip,String phone) {
		context = con;
		content = tip;
		phoneNumber = phone;
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_member_server);
		initView();
		setListener();
	}
	private void initView() {
		dialog_content_text = (TextView) dialog
				.findViewById(R.id.ms_content_tv);
		ms_callout_tv = (TextView)dialog.findViewById(R.id.ms_callout_btn);
		dialog_content_text.setText(content);
		cancel = (Button) dialog.findViewById(R.id.ms_enter_btn);
	}
	private void setListener() {
		cancel.setOnClickListener(this);
		ms_callout_tv.setOnClickListener(this);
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
		if(v.getId() == R.id.ms_enter_btn){
			dismiss();
		}
		// Tapping call does not dismiss the dialog, so it is still open when the user comes back
		// from the call.
		if(v.getId() == R.id.ms_callout_btn){
			dialPhone();
		}
	}

	private void dialPhone(){
		// ACTION_CALL dials at once and requires the CALL_PHONE permission. phoneNumber is
		// appended after "tel:" without encoding.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber));
		context.startActivity(intent);
	}
}
