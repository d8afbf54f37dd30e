/*
 * Drives the cashier screen end to end. cashier() turns a server-issued payment for a fresh order
 * into the PayVO extra that CashierActivity reads. payWith() clicks WeChat pay, catches the intent
 * aimed at WXPayEntryActivity and starts that activity with the answer code given to WXStandIn.
 * Tests then check what each answer does to the result screen, the cashier, the shared
 * ActivityManager stack and the order-list refresh flag. Every cashier made is recorded in opened,
 * so the @After hook can take it off the stack again.
 */
package com.ixmeza.ybg_app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.OrderMessage;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.views.payment.CashierActivity;
import com.ixmeza.ybg_app.views.payment.bankpaymen.OfflineActivity;
import com.ixmeza.ybg_app.views.payment.wechatpayment.AppRegister;
import com.ixmeza.ybg_app.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.OrderApi;

public class PaymentTest extends OrderTestBase {

    /**
     * Filled by cashier(). The ActivityManager stack is a singleton and outlives each test.
     */
    private final List<CashierActivity> opened = new ArrayList<CashierActivity>();

    /** Cashiers push themselves on the shared activity stack: take off those still there. */
    @After
    public void closeCashiers() {
        for (CashierActivity c : opened) {
            ActivityManager.getInstance().popOneActivity(c);
        }
    }

    /** The cashier for an unpaid ¥1900 payment the server issued for a new order. */
    private CashierActivity cashier(boolean expired) {
        // The server's payment JSON is written to a string and parsed back, so the extra is a real
        // PayVO as the cashier reads it. expire is set on the JSON before parsing, so the expired
        // case needs no other server state.
        PayVO pay = JSON.parseObject(OrderApi.payment(server.store, member, order("4"), 1900.0, "FINAL")
                .fluentPut("expire", expired).toJSONString(), PayVO.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class).putExtra("cashier_payment", pay);
        CashierActivity c = Robolectric.buildActivity(CashierActivity.class, i).setup().get();
        opened.add(c);
        return c;
    }

    /** WeChat's answer to the cashier's pay request, delivered to the app's WXPayEntryActivity. */
    private static WXPayEntryActivity payWith(CashierActivity cashier, int errCode) {
        WXStandIn.setInstalled(true);
        // Set before the click: the intent for WXPayEntryActivity is expected to be started by the
        // time performClick returns.
        WXStandIn.answerPay(errCode);
        cashier.findViewById(R.id.cashier_wechat_pay_rl).performClick();
        Intent answer = shadowOf(cashier).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    }

    @Test
    public void cashierOffersOfflineTransferAndWeChatPay() {
        CashierActivity cashier = cashier(false);
        assertEquals("¥1900.00", ((TextView) cashier.findViewById(R.id.cashier_amount_tv)).getText().toString());
        cashier.findViewById(R.id.cashier_offline_pay_rl).performClick();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        offline.findViewById(R.id.bank_offline_back).performClick();
        assertTrue(offline.isFinishing());

        cashier.findViewById(R.id.cashier_wechat_pay_rl).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Cleared first, so a later true can only come from this payment's success.
        OrderMessage.getInstance().setRefreshOrderList(false);
        // Measured before paying: a successful answer is expected to finish the cashier and take
        // exactly one entry off the stack.
        int stack = ActivityManager.getInstance().getActivityStackSize();
        WXPayEntryActivity result = payWith(cashier, 0);
        // The prepayId sent to WeChat must be the payment's third-party trade number.
        assertEquals(((PayVO) cashier.getIntent().getSerializableExtra("cashier_payment")).getThirdPartyTradeNo(),
                ((PayReq) WXStandIn.lastReq()).prepayId);
        assertTrue(OrderMessage.getInstance().isRefreshOrderList());
        assertTrue(result.isFinishing());
        assertTrue(cashier.isFinishing());
        assertEquals(stack - 1, ActivityManager.getInstance().getActivityStackSize());
    }

    @Test
    public void expiredPaymentIsNotSentToWeChat() {
        CashierActivity cashier = cashier(true);
        // WeChat is reported as installed, so the refusal can only come from the expired flag and
        // not from the missing-WeChat toast.
        WXStandIn.setInstalled(true);
        cashier.findViewById(R.id.cashier_wechat_pay_rl).performClick();
        assertEquals("支付已过期", ShadowToast.getTextOfLatestToast());
        assertNull(WXStandIn.lastReq());
    }

    @Test
    public void failedAndCancelledPayResults() {
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        CashierActivity cashier = cashier(false);
        // Code -1: the result screen shows the failure tip and stays open until its button is
        // pressed. That press closes both it and the cashier.
        WXPayEntryActivity failed = payWith(cashier, -1);
        assertEquals("支付失败", ((TextView) failed.findViewById(R.id.payment_result_tip_text)).getText().toString());
        assertFalse(failed.isFinishing());
        failed.findViewById(R.id.payment_result_btn).performClick();
        assertTrue(failed.isFinishing());
        assertTrue(cashier.isFinishing());

        // A fresh cashier is needed, since the first one is finishing.
        CashierActivity again = cashier(false);
        // Code -2 gives only a toast: the entry screen closes itself and the cashier stays open
        // for another try.
        WXPayEntryActivity cancelled = payWith(again, -2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertFalse(again.isFinishing());
    }
}
