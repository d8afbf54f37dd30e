/*
 * Builds the menu once in init, which must run before showMoreWindow because that method uses
 * buttonLayout and popupWindow set there. The popup fills the screen and takes focus. The close
 * icon goes straight to the activity's listener, while camera and album first dismiss the popup
 * and then call the same listener. destroy dismisses only a showing popup, and does nothing if
 * init never ran.
 */
package com.ixmeza.ybg_app.views.picturesearch;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixmeza.ybg_app.R;

/**
 * Full-screen menu over the picture search: take a photo, pick from the album, or close. Clicks
 * go to the listener given by the activity.
 */
public class PicPopup {

    private Activity mActivity;
    private View.OnClickListener itemsOnClick;
    private PopupWindow popupWindow;
    private LinearLayout buttonLayout;

    public PicPopup(Activity activity, View.OnClickListener itemsOnClick) {
        this.mActivity = activity;
        this.itemsOnClick = itemsOnClick;
    }

    public void init() {
        // Inflated with no root, so the popup's size comes from the PopupWindow arguments below.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pic_popup, null);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.pic_popup_button_ll);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A background lets the back key close the focusable popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        // Close does not dismiss here; the listener must close the popup itself, for instance
        // through destroy.
        contentView.findViewById(R.id.pic_search_close_img).setOnClickListener(itemsOnClick);
        // Camera and album close the menu before the activity starts its picker.
        View.OnClickListener chooseOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the popup is already gone when the picker
                // opens.
                popupWindow.dismiss();
                itemsOnClick.onClick(v);
            }
        };
        contentView.findViewById(R.id.pic_paizhao_img).setOnClickListener(chooseOnClick);
        contentView.findViewById(R.id.pic_xiangce_img).setOnClickListener(chooseOnClick);
    }

    /**
     * Shows the menu at the bottom of the screen, its buttons bottomMargin pixels above the close
     * button. An anchor that is not attached to a window (PictureSearchActivity passes an
     * inflated copy of its layout) is replaced by the activity's own window.
     */
    public void showMoreWindow(View anchor, int bottomMargin) {
        // The cast requires buttonLayout's parent in pic_popup to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        buttonLayout.setLayoutParams(params);
        // showAtLocation needs a window token, which a view outside any window lacks.
        View parent = anchor.getWindowToken() != null ? anchor : mActivity.getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void destroy() {
        // The null check covers destroy being called before init.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
