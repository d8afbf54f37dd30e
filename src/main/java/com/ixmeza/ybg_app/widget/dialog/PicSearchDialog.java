/*
 * Chooser that lets the user pick camera or album as a picture source and returns that choice as
 * an int code to a Dialogcallback. The constructor inflates the layout, and initView both finds
 * the three text views and wires their listeners, so the dialog is ready once it is built. Camera
 * and album taps report IS_CAMERA or IS_ALBUM and then dismiss the dialog. Cancel dismisses
 * without calling back.
 */
package com.ixmeza.ybg_app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;

public class PicSearchDialog implements View.OnClickListener {

    /**
     * Result codes passed to dialogdo are 1 for camera and 2 for album.
     */
    public static final int IS_CAMERA = 0X01;
    public static final int IS_ALBUM = 0X02;

    private Activity context;
    private Dialog dialog;
    TextView picSearchCameraTv, picSearchAlbumTv, picSearchCancelTv;
    Dialogcallback dialogcallback;

    public PicSearchDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.custom_pic_search_dialog);
        initView();
    }

    private void initView() {
        picSearchCameraTv = (TextView) dialog.findViewById(R.id.pic_search_camera_tv);
        picSearchAlbumTv = (TextView) dialog.findViewById(R.id.pic_search_album_tv);
        picSearchCancelTv = (TextView) dialog.findViewById(R.id.pic_search_cancel_tv);
        setListener();
    }

    private void setListener() {
        picSearchCameraTv.setOnClickListener(this);
        picSearchAlbumTv.setOnClickListener(this);
        picSearchCancelTv.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The callback must be set before camera or album is tapped, since it is called without a
        // null check. Cancel needs no callback.
        if(v.getId() == R.id.pic_search_camera_tv){
            dialogcallback.dialogdo(IS_CAMERA);
            dismiss();
        }
        if(v.getId() == R.id.pic_search_album_tv){
            dialogcallback.dialogdo(IS_ALBUM);
            dismiss();
        }
        if(v.getId() == R.id.pic_search_cancel_tv){
            dismiss();
        }
    }

    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    public interface Dialogcallback {
        public abstract void dialogdo(int resultType);
    }
}
