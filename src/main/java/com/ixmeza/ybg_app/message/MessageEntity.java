/*
 * Holds an order-list refresh flag, an order value object and an int fabricRefush in one eagerly
 * created instance returned by getInstance. Every caller of getInstance gets the same object. A
 * value set by one caller therefore stays visible to later readers until someone overwrites it.
 */
package com.ixmeza.ybg_app.message;

import com.ixmeza.ybg_app.model.order.pojo.OrderVO;

public class MessageEntity {
	private boolean isRefreshOrderList;
	private OrderVO orderVO;
	private int fabricRefush;

	private static final MessageEntity MESSAGE_ENTITY = new MessageEntity();

	public static MessageEntity getInstance() {
		return MESSAGE_ENTITY;

	}

	public int getFabricRefush() {
		return fabricRefush;
	}

	public void setFabricRefush(int fabricRefush) {
		this.fabricRefush = fabricRefush;
	}

	public OrderVO getOrderVO() {
		return orderVO;
	}

	public void setOrderVO(OrderVO orderVO) {
		this.orderVO = orderVO;
	}

	public boolean isRefreshOrderList() {
		return isRefreshOrderList;
	}

	public void setRefreshOrderList(boolean isRefreshOrderList) {
		this.isRefreshOrderList = isRefreshOrderList;
	}

}
