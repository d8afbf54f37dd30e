/*
 * Order queries taking request parameters as a map; results come back through OnOrderListener, not
 * return values.
 */
package com.ixmeza.ybg_app.model.order;

import java.util.HashMap;

/***
 * 订单的model接口
 */
public interface OrderModel {
    /****
     * 获取订单列表
     * @param params
     */
    public void getOrders(HashMap<String, String> params);
    public void getOrderDetail(HashMap<String, String> params);
}
