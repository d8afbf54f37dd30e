/*
 * Holds the Alipay WAP payment settings as public static, non-final fields: partner ID, seller
 * account, RSA private key, Alipay public key, log path, charset and signature type. seller_id
 * copies partner's value once, when the class loads, so a later change to partner leaves seller_id
 * unchanged.
 */
package com.ixmeza.ybg_app.views.payment.alipayment.wap;

/**
 * 描述：支付宝接口配置
 */

public class AlipayConfig {

	// 合作身份者ID
	public static String partner = "YOUR_ALIPAY_PARTNER_ID";

	// 商户收款账号
	public static String seller_id = partner;

	// 商户（RSA）私钥
	public static String private_key = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	public static String ali_public_key ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
	public static String log_path =  "D:\\";

	public static String input_charset = "utf-8";// 字符编码格式 目前支持 utf-8
	
	public static String sign_type = "RSA"; // 签名方式

}
