/*
 * Requests the sales image, with the URL reported through OnSalesListener.
 */
package com.ixmeza.ybg_app.model.order;

import java.util.HashMap;

/**
 * 销售logo接口
 */
public interface OrderSalesModel {
    public void getSalesImg(HashMap<String, String> params);
}
