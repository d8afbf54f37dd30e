/*
 * Holds a single order-list refresh flag in one eagerly created instance from getInstance. Every
 * caller reading through getInstance shares that flag and sees the last value set.
 */
package com.ixmeza.ybg_app.message;

public class OrderMessage {
	private boolean isRefreshOrderList;
	private static final OrderMessage MESSAGE_ENTITY = new OrderMessage();

	public static OrderMessage getInstance() {
		return MESSAGE_ENTITY;

	}
	public boolean isRefreshOrderList() {
		return isRefreshOrderList;
	}
	public void setRefreshOrderList(boolean isRefreshOrderList) {
		this.isRefreshOrderList = isRefreshOrderList;
	}
}
