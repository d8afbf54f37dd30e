/*
 * Gathers the WeChat Pay settings as compile-time constants: the release and debug app IDs with
 * their API_SCEPE keys, the merchant number and the API key. AppRegister registers APP_ID.
 */
package com.ixmeza.ybg_app.views.payment.wechatpayment;

public class Constants {
	
	//微信APPID
	public final static String APP_ID = "YOUR_WECHAT_APP_ID";

	//微信支付商家号
	public final static String MCH_ID = "YOUR_WECHAT_MCH_ID";

	//微信AppKey
	public final static String API_SCEPE = "YOUR_WECHAT_APP_SECRET";

	//微信测试APPID
	public final static String APP_ID_DEBUG = "YOUR_WECHAT_DEBUG_APP_ID";

	//微信测试AppKey
	public final static String API_SCEPE_DEBUG = "YOUR_WECHAT_APP_SECRET";

	//微信API加密密匙
	public final static String API_KEY = "YOUR_WECHAT_API_KEY";

}
