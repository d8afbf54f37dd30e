/*
 * Shows a modal loading dialog whose image plays a frame animation while it is visible. The
 * animation is started in show, after the dialog is displayed.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.ixmeza.ybg_app.R;

/**
 * 
 * @Description: 自定义载入动画效果
 * 
 */
public class CustomLoadingDialog {

	Activity context;

	Dialog dialog;

	private AnimationDrawable ani;
	ImageView cusLoadingImg;
	
	public CustomLoadingDialog(Activity con) {

		this.context = con;
		// Touches outside the dialog do not close it, and the image's background in the layout
		// must be an AnimationDrawable or the cast throws.
		dialog = new Dialog(this.context, R.style.custom_loading);
		dialog.setContentView(R.layout.custom_loading);
		dialog.setCanceledOnTouchOutside(false);
		cusLoadingImg = (ImageView) dialog.findViewById(R.id.custom_loading_image);
		ani = (AnimationDrawable) cusLoadingImg.getBackground();

	}

	public void show() {
		dialog.show();
		ani.start();
	}

	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	
}
