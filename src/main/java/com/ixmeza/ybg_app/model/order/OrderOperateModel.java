/*
 * Order actions (pay first and final amounts, cancel, take, delete, create from trolley), each
 * taking a parameter map; results return via OnOperateOrderListener, and deteleOrder's position is
 * handed back on success.
 */
package com.ixmeza.ybg_app.model.order;

import java.util.HashMap;

/****
 * 对订单的操作接口（取消订单，付款等..）
 */
public interface OrderOperateModel {
    // 首款完成
    public void payFirstMentOrder(HashMap<String, String> parmas);
    public void payFinalMentOrder(HashMap<String, String> parmas);
    public void cancelOrder(HashMap<String, String> parmas);
    public void takeOrder(HashMap<String, String> params);
    public void deteleOrder(HashMap<String, String> params, int position);
    // 将购物车中的东西添加到订单中
    public void addTrolleyToOrder(HashMap<String, String> params);
}
