/*
 * Shares an app download page to WeChat or QQ from a popup menu. onCreate registers with the
 * WeChat API and creates a QQ Tencent instance, then shows the popup centred once the window is
 * attached. onClick maps three button ids to a share. The two WeChat buttons send the same webpage
 * message, with title, description and launcher-icon thumbnail, differing only in the target
 * scene. The QQ button sends a default share whose result goes to BaseUiListener.
 */
package com.ixmeza.ybg_app.views.product;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.SelectPicPopupWindow;
import com.ixmeza.ybg_app.util.YbgConstant;

import org.json.JSONObject;

public class ProductShareActivity extends BaseActivity implements View.OnClickListener{

	// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    private SelectPicPopupWindow mMenuPop;
    private Tencent mTencent;
    private String mAppId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same id is used to create the API and to register the app, and registration happens
		// here, before any sendReq in onClick.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");

		mAppId = YbgConstant.APP_ID;
		// The QQ instance is built with the application context and the app id from YbgConstant.
		mTencent = Tencent.createInstance(mAppId, getApplicationContext());

		mMenuPop = new SelectPicPopupWindow(ProductShareActivity.this);

		// Shown once the window is attached: the popup needs a parent with the window's token.
		final View parent = getWindow().getDecorView();
		parent.post(new Runnable() {
			@Override
			public void run() {
				mMenuPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
		});

	}

	@Override
	public void onClick(View v) {
		WXWebpageObject webpage;
		SendMessageToWX.Req req;
		// Ids other than the three cases fall through without sharing anything.
		switch (v.getId()) {
			case R.id.btnTop:

				webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://wx.shop.example/pub/promote/download.do";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "让买布变得如此简单";
				msg.description = "我在用织选购买布，简单，方便又实惠，你也来试试吧";

				// The launcher icon is decoded again on each click and set as the message
				// thumbnail.
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				msg.setThumbImage(thumb);

				req = new SendMessageToWX.Req();
				// The current time in milliseconds tags the request so that a response can be
				// matched to it.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneTimeline posts to the timeline; the next case differs only in using
				// WXSceneSession for a chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;// 分享到朋友圈
				api.sendReq(req);
				break;
			case R.id.btnBottom:

				webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://wx.shop.example/pub/promote/download.do";
				WXMediaMessage message = new WXMediaMessage(webpage);
				message.title = "让买布变得如此简单";
				message.description = "我在用织选购买布，简单，方便又实惠，你也来试试吧";

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				message.setThumbImage(bitmap);

				req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = message;
				req.scene = SendMessageToWX.Req.WXSceneSession;// 分享到微信好友
				api.sendReq(req);
				break;
			case R.id.btnqqfriend:
				Bundle params = new Bundle();
				// A default QQ share is read from this bundle: title, summary, target link, image
				// link and app name.
				params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString("title", "要分享的标题");
				params.putString("summary",  "要分享的摘要");
				params.putString("targetUrl",  "http://www.qq.com/news/1.html");
				params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
				params.putString("appName",  "测试应用222222");
				// A new listener is created for each share and receives the QQ result.
				mTencent.shareToQQ(ProductShareActivity.this, params , new BaseUiListener());
				break;
		}
	}

    /**
     * onComplete casts the response to JSONObject and hands it to doComplete; doComplete, onError
     * and onCancel are empty, so every outcome ends here without further action.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The QQ SDK hands back an org.json JSONObject.
            doComplete((JSONObject)response);
        }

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
