/*
 * Reads a PayVO from the extra CASHIER_PAYMENT and shows its order number, amount and payment
 * deadline. The WeChat route wraps the server's prepay id in a PayReq, signs it and sends it
 * through the IWXAPI registered in onCreate. The offline route opens OfflineActivity. Both the
 * back label and the back key leave through getAM().popOneActivity(this), pairing the push done in
 * onCreate.
 */
package com.ixmeza.ybg_app.views.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.views.payment.bankpaymen.OfflineActivity;
import com.ixmeza.ybg_app.views.payment.wechatpayment.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 收银台：显示应付金额、订单号和支付期限，可选微信支付或线下银行汇款。
 * Pushed to the activity stack, because WXPayEntryActivity finishes getAM().getLastActivity()
 * once the payment has gone through.
 */
public class CashierActivity extends BaseActivity implements View.OnClickListener {

    public static final String CASHIER_PAYMENT = "cashier_payment";

    private TextView back;
    private TextView ordernumber_tv;
    private TextView amount_tv;
    private TextView expire_tv;
    private RelativeLayout wechat_pay_layout;
    private RelativeLayout offline_pay_layout;

    private PayVO payVO;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        setTranslucentStatus(this);
        getAM().pushOneActivity(this);
        // The caller must supply this extra; initData and wechatPay use payVO without a null
        // check.
        payVO = (PayVO) getIntent().getSerializableExtra(CASHIER_PAYMENT);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Registration happens once, here, before any sendReq can run.
        api.registerApp(Constants.APP_ID);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        back = (TextView) findViewById(R.id.cashier_back);
        ordernumber_tv = (TextView) findViewById(R.id.cashier_ordernumber_tv);
        amount_tv = (TextView) findViewById(R.id.cashier_amount_tv);
        expire_tv = (TextView) findViewById(R.id.cashier_expire_tv);
        wechat_pay_layout = (RelativeLayout) findViewById(R.id.cashier_wechat_pay_rl);
        offline_pay_layout = (RelativeLayout) findViewById(R.id.cashier_offline_pay_rl);
    }

    private void setListener() {
        back.setOnClickListener(this);
        wechat_pay_layout.setOnClickListener(this);
        offline_pay_layout.setOnClickListener(this);
    }

    private void initData() {
        // A payment may cover several orders; then only ordernumbers is filled.
        if (!StringUtils.isEmpty(payVO.getMyOrdernumber())) {
            ordernumber_tv.setText(payVO.getMyOrdernumber());
        } else {
            ordernumber_tv.setText(payVO.getOrdernumbers());
        }
        // A missing amount shows as ¥0.00; otherwise two decimals, so 12.5 becomes ¥12.50.
        double amount = payVO.getAmount() != null ? payVO.getAmount() : 0;
        amount_tv.setText("¥" + String.format("%.2f", amount));
        // An expired payment wins over the deadline text. With neither, expire_tv keeps whatever
        // the layout gave it.
        if (payVO.isExpire()) {
            expire_tv.setText("支付已过期");
        } else if (!StringUtils.isEmpty(payVO.getExpireTimeString())) {
            expire_tv.setText("请在 " + payVO.getExpireTimeString() + " 前完成支付");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashier_back:
                getAM().popOneActivity(this);
                break;
            case R.id.cashier_wechat_pay_rl:
                wechatPay();
                break;
            case R.id.cashier_offline_pay_rl:
                startActivity(OfflineActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overridden so the back key takes the same path as the back label instead of the default
        // finish.
        getAM().popOneActivity(this);
    }

    /**
     * Hands the prepaid payment (thirdPartyTradeNo) to WeChat; the answer arrives in
     * wxapi.WXPayEntryActivity.
     */
    private void wechatPay() {
        // Checked again here because the screen stays usable after expiry; nothing is sent for an
        // expired payment.
        if (payVO.isExpire()) {
            T.showShort(mContext, "支付已过期");
            return;
        }
        if (!api.isWXAppInstalled()) {
            T.showShort(mContext, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.MCH_ID;
        req.prepayId = payVO.getThirdPartyTradeNo();
        // The request fields and the signed string below must stay in step: changing one value
        // without the other breaks the signature.
        req.packageValue = "Sign=WXPay";
        // A random UUID without dashes gives a fresh 32-character nonce per request, and the
        // timestamp is in whole seconds.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + Constants.API_KEY);
        // false means the request never reached WeChat; a request that is sent reports its result
        // later, in WXPayEntryActivity.
        if (!api.sendReq(req)) {
            T.showShort(mContext, "微信支付调用失败");
        }
    }

    /**
     * WeChat's app-pay signature: MD5 of the sorted parameters and the API key, in upper-case hex.
     */
    private String sign(String content) {
        try {
            // Both checked exceptions, for the algorithm and the charset, are rethrown unchecked,
            // so a failure surfaces as a crash rather than a null signature.
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0–255 makes each byte exactly two hex digits, for example −1 → 255 →
                // FF; 16 digest bytes give 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
