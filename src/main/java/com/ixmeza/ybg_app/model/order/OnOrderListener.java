/*
 * Result callbacks for OrderModelImpl: getOrders receives the parsed order list, getOrderDetail
 * the summary plus item, delivery-item and flow-log lists from one response; errors go through
 * onRequestFailed.
 */
package com.ixmeza.ybg_app.model.order;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;

import java.util.List;

public interface OnOrderListener extends OnBaseListener {
    public void getOrders(List<OrderVO> orders);
    public void getOrderDetail(OrderVO order, List<OrderItemVO> orderItems, List<OrderDeliveryItemVO> orderDeliveryItems, List<OrderLogVO> orderLogs );

}
