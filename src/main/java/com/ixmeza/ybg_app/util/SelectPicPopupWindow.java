/*
 * Bottom share sheet: the Activity constructor inflates its layout, creates a WeChat API handle
 * and a QQ Tencent instance, and wires three share buttons plus a back button. onClick picks the
 * target by view id and sends the same link, title and description. The two WeChat branches use
 * the launcher icon as thumbnail; the QQ branch uses a remote image. A tap on the back button, or
 * a touch released outside the button container, dismisses the popup.
 */
package com.ixmeza.ybg_app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixmeza.ybg_app.R;

import org.json.JSONObject;

public class SelectPicPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private View mMenuView;
    private ImageView iv_friend_circle;
    private ImageView iv_friend_weixin;
    private ImageView iv_qq_share;
    private ImageView iv_share_back;
    private IWXAPI api;
    private Tencent mTencent;
    private String mAppId;
    private Activity activity;
    /**
     * Builds an empty popup with no content view, API handles or listeners, so only the Activity
     * constructor yields working buttons.
     */
    public SelectPicPopupWindow() {
        super();
    }

    public SelectPicPopupWindow(Activity context) {
        super();
        // The Activity is kept apart from mContext because shareToQQ takes an Activity, while
        // mContext serves resource lookups.
        activity= context;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);
        // The WeChat handle is created and the app id registered with it once per popup; both
        // WeChat branches send through it.
        api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");

        mAppId = YbgConstant.APP_ID;
        // Built from YbgConstant.APP_ID and used only by the QQ branch of onClick.
        mTencent  = Tencent.createInstance(mAppId, context);

        iv_friend_circle = (ImageView)mMenuView.findViewById(R.id.btnTop);
        iv_friend_weixin = (ImageView)mMenuView.findViewById(R.id.btnBottom);
        iv_qq_share = (ImageView)mMenuView.findViewById(R.id.btnqqfriend);
        iv_share_back = (ImageView) mMenuView.findViewById(R.id.iv_share_back);
        iv_share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicPopupWindow.this.dismiss();
            }
        });

        // All three share buttons share this listener, so onClick tells them apart by view id.
        iv_friend_weixin.setOnClickListener(this);
        iv_friend_circle.setOnClickListener(this);
        iv_qq_share.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // Semi-transparent black ARGB background behind the sheet.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Dismiss when the touch is released outside the button container
            public boolean onTouch(View v, MotionEvent event) {

                // These bounds are relative to the container's parent, so they match the touch
                // coordinates on v only when that parent is v itself.
                int height = v.findViewById(R.id.btnContainer).getTop();
                int x1 = v.findViewById(R.id.btnContainer).getLeft();
                int x2 = v.findViewById(R.id.btnContainer).getRight();
                int y1 = v.findViewById(R.id.btnContainer).getBottom();

                int x=(int)event.getX();
                int y=(int)event.getY();
                // Only the release decides. Example: with the container spanning x 0 to 1080 and y
                // 600 to 900, a release at (500, 300) is above it and dismisses, while one at
                // (500, 700) keeps the popup open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height||y>y1||x<x1||x>x2) {
                        dismiss();
                    }
                }
                // Returning true for every event, ACTION_DOWN included, keeps the gesture coming
                // here so the later ACTION_UP arrives.
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTop:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://wx.fabric-shop.example/pub/promote/download.do";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "让买布变得如此简单";
                msg.description = "我在用锦纱坊买布，简单，方便又实惠，你也来试试吧";
                // The thumbnail is decoded from the launcher icon again on each click.
                Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                msg.setThumbImage(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds becomes the transaction string that tags this
                // request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Timeline scene; the btnBottom branch differs only in using WXSceneSession to
                // send to a chat.
                req.scene =SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                break;
            case R.id.btnBottom:
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = "http://wx.fabric-shop.example/pub/promote/download.do";
                WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = "让买布变得如此简单";
                message.description = "我在用锦纱坊买布，简单，方便又实惠，你也来试试吧";
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                message.setThumbImage(bitmap);
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = message;
                request.scene =SendMessageToWX.Req.WXSceneSession;

                api.sendReq(request);

                break;
            case R.id.btnqqfriend:
                final Bundle params = new Bundle();
                // The QQ share is a Bundle of keyed values; the default type sends a link with
                // title, summary, target page and image.
                params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, "让买布变得如此简单");
                params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY,  "我在用锦纱坊买布，简单，方便又实惠，你也来试试吧");
                params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL,"http://wx.fabric-shop.example/pub/promote/download.do");
                params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, "http://pp.myapp.com/ma_icon/0/icon_12185138_1448883534/96");//网络图片地址
                params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "锦纱坊APP");//应用名称
                // The result is delivered to BaseUiListener.
                mTencent.shareToQQ(activity, params, new BaseUiListener());
                break;
        }
    }

    /**
     * Receives the QQ share result; every callback here does nothing, so success, failure and
     * cancel look the same to the user.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // The QQ SDK hands back an org.json JSONObject.
            doComplete((JSONObject) o);
        }

        /**
         * Empty hook; a subclass can override it to act on the returned JSON.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }


}
