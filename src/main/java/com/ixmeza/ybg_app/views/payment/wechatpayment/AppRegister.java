/*
 * Registers Constants.APP_ID with the WeChat API whenever this receiver gets a broadcast, creating
 * a new IWXAPI each time. The app ID given to createWXAPI is null, so registerApp is what supplies
 * it.
 */
package com.ixmeza.ybg_app.views.payment.wechatpayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp(Constants.APP_ID);

	}

}
