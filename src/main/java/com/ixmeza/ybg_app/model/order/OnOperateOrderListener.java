/*
 * Result callbacks for order actions, fired by OrderOperateModelImpl: each success method receives
 * the parsed order, payment or a true flag, while failures arrive through the inherited
 * onRequestFailed.
 */
package com.ixmeza.ybg_app.model.order;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;

public interface OnOperateOrderListener extends OnBaseListener{
    // 付完首款后。当付款为0时由于没有order和payment所以传入空。即调用此方法可以
    // 判断是否支付为0
    public void confirmPayFirst(OrderVO order, PayVO payment, boolean isPayZero);
    public void confirmPayFinal(OrderVO order, PayVO payment);
    public void cancelOrder(boolean isCancel);
    public void affirmOrderCallBack(OrderVO order, boolean isSuccess);
    public void takeOrder(boolean isTrue);
    /**
     * position is echoed back unchanged from the deteleOrder call.
     */
    public void deleteOrder(boolean isTrue, int position);
}
