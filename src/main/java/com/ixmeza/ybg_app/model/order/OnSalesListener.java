/*
 * Delivers the sales image URL parsed by OrderSalesModelImpl; failures use onRequestFailed.
 */
package com.ixmeza.ybg_app.model.order;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

/**
 * 获取销售二维码的接口
 */
public interface OnSalesListener extends OnBaseListener {
    public void getSalesImageListener(String imageUrl);
}
