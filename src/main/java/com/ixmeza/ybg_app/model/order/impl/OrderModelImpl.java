/*
 * Fetches order lists and order details by handing BaseModel a Volley success listener, an error
 * listener, a URL built by JoinUrl from a string resource, and the caller's parameters. Each
 * success listener reads return_code from the JSON text: "10000" leads to fastjson parsing and a
 * call to the matching OnOrderListener method, while any other code, including a missing one, goes
 * to onRequestFailed with key error_connect_result, the server's return_msg and that code. Volley
 * errors become onRequestFailed with key error_connect and code "500".
 */
package com.ixmeza.ybg_app.model.order.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.order.OnOrderListener;
import com.ixmeza.ybg_app.model.order.OnSalesListener;
import com.ixmeza.ybg_app.model.order.OrderModel;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

/***
 * OrderModel的实现类
 *
 */
public class OrderModelImpl implements OrderModel {
    private OnSalesListener onSalesListener;
    /**
     * Receives every success and failure result; it must be non-null because the callbacks call it
     * without checks.
     */
    private OnOrderListener onMyOrderListener;
    /**
     * Needed only to resolve the endpoint strings through JoinUrl.
     */
    public Context context = null;
    public OrderModelImpl(OnOrderListener onMyOrderListener, Context context) {
        this.onMyOrderListener = onMyOrderListener;
        this.context = context;
    }
    @Override
    public void getOrders(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("getorderlist--->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                // Comparing from the literal side means a response without return_code falls to
                // the failure branch instead of throwing.
                if ("10000".equals(resCode)) {
                    List<OrderVO> orderVOs = JSON.parseArray(JSONUtils.getString(s, "orderList", null), OrderVO.class);
                    onMyOrderListener.getOrders(orderVOs);
                } else {
                    onMyOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error produces no callback at all, so the listener hears nothing for that
                // request.
                if (volleyError != null) {
                    onMyOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_PAGEORDERS), mParams);
    }

    @Override
    public void getOrderDetail(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("orderdetail-->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The detail payload is nested: every field below is read from the OrderVO
                    // object, not from the top level of the response.
                    String rootJson = JSONUtils.getString(s, "OrderVO", null);//json
                    String orderSummary = JSONUtils.getString(rootJson, "orderSummary", null);
                    OrderVO orderVO = JSON.parseObject(orderSummary, OrderVO.class);//订单概要
                    // The amount sits beside orderSummary rather than inside it, so it is copied
                    // onto the parsed summary object after parsing.
                    orderVO.setAmount(JSONUtils.getDouble(rootJson, "amount", null));

                    List<OrderItemVO> orderItemVOs = JSON.parseArray(JSONUtils.getString(rootJson, "notDeliveryItemsList", null), OrderItemVO.class);//订单项LIST
                    List<OrderDeliveryItemVO> orderDeliveryItemVOs = JSON.parseArray(JSONUtils.getString(rootJson, "orderDeliveryitemList", null), OrderDeliveryItemVO.class);//配送项LIST
                    List<OrderLogVO> orderLogVOs = JSON.parseArray(JSONUtils.getString(rootJson, "orderFlowInfoList", null), OrderLogVO.class);//订单流程
                    onMyOrderListener.getOrderDetail(orderVO, orderItemVOs, orderDeliveryItemVOs, orderLogVOs);
                } else {
                    onMyOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onMyOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_ORDER_DETAIL_ALL), mParams);
    }
}
