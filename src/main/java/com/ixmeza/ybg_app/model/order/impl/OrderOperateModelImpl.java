/*
 * Performs order actions (delete, take, pay first and final amounts, cancel, and creating an order
 * from the trolley), each by handing BaseModel a success listener, an error listener, a
 * JoinUrl-built URL for its own string resource, and the caller's parameter map. All six share one
 * response rule: return_code "10000" yields the matching OnOperateOrderListener success call, any
 * other or missing code yields onRequestFailed with key error_connect_result, return_msg and that
 * code, and a non-null Volley error yields onRequestFailed with key error_connect, its message and
 * "500". No per-call state is kept in the object; only the listener and context are shared.
 */
package com.ixmeza.ybg_app.model.order.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.order.OnOperateOrderListener;
import com.ixmeza.ybg_app.model.order.OrderOperateModel;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;

/***
 * 对订单操作实现类
 *
 */
public class OrderOperateModelImpl implements OrderOperateModel {
    /**
     * Target for every result; set once in the constructor and called without null checks.
     */
    private OnOperateOrderListener onOperateOrderListener;
    /**
     * Used only to build endpoint URLs through JoinUrl.
     */
    public Context context = null;
    public OrderOperateModelImpl(OnOperateOrderListener onOperateOrderListener, Context context) {
        this.onOperateOrderListener = onOperateOrderListener;
        this.context = context;
    }

    @Override
    public void deteleOrder(HashMap<String, String> mParams, int position) {
        // Copied to a final local so the anonymous listener can capture it; the value is echoed
        // back untouched to deleteOrder so the caller knows which position the success refers to.
        final int finalPosition = position;
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Delete responses carry nothing beyond the status; only return_code and, on
                // failure, return_msg are read.
                String resCode = JSONUtils.getString(s, "return_code", null);
                if ("10000".equals(resCode)) {
                    onOperateOrderListener.deleteOrder(true, finalPosition);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Null errors are dropped, leaving the caller without either callback.
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.DELETE_ORDER), mParams);
    }

    @Override
    public void takeOrder(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                String resCode = JSONUtils.getString(s, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The flag is always true here; a failed take is reported through
                    // onRequestFailed, never as takeOrder(false).
                    onOperateOrderListener.takeOrder(true);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.TAKE_ORDER), mParams);
    }

    /***
     * 支付首款
     * @param mParams
     */
    @Override
    public void payFirstMentOrder(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("confirmFirstOrder---->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                // Declared null up front so the zero-payment path can pass nulls through to
                // confirmPayFirst.
                OrderVO orderVO = null;
                PayVO payVO = null;
                if ("10000".equals(resCode)) {
                    // isPayZero decides whether order and payment objects exist: with isPayZero
                    // true the call is confirmPayFirst(null, null, true), while false parses both
                    // from the order and payment fields.
                    boolean isPayZero = JSONUtils.getBoolean(s, "isPayZero", null);
                    if (!isPayZero) {
                        orderVO = JSON.parseObject(JSONUtils.getString(s, "order", null), OrderVO.class);//订单概要
                        payVO = JSON.parseObject(JSONUtils.getString(s, "payment", null), PayVO.class);//支付概要
                    }
                    onOperateOrderListener.confirmPayFirst(orderVO, payVO, isPayZero);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.ORDER_CONFIRM), mParams);
    }

    /***
     * 支付尾款
     * @param mParams
     */
    @Override
    public void payFinalMentOrder(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("confirmFinalOrder---->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                // Unlike the first payment, no zero-payment case is checked: on success, order and
                // payment are always parsed from the response.
                if ("10000".equals(resCode)) {
                    OrderVO orderVO = JSON.parseObject(JSONUtils.getString(s, "order", null), OrderVO.class);//订单概要
                    PayVO payVO = JSON.parseObject(JSONUtils.getString(s, "payment", null), PayVO.class);//支付概要
                    onOperateOrderListener.confirmPayFinal(orderVO, payVO);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.ORDER_FINAL_CONFIRM), mParams);
    }

    // 取消订单
    @Override
    public void cancelOrder(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ordercancle-->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                if ("10000".equals(resCode)) {
                    // Success always reports true; server rejections arrive via onRequestFailed
                    // instead.
                    onOperateOrderListener.cancelOrder(true);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.CANCLE_ORDER), mParams);
    }

    /***
     * 从购物车中生成新订单
     * @param mParams
     */
    @Override
    public void addTrolleyToOrder(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("addTrolleyToOrder-->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                // On success the new order summary from the order field is returned with a true
                // flag; the trolley contents themselves are not read back.
                if ("10000".equals(resCode)) {
                    OrderVO orderVO = JSON.parseObject(JSONUtils.getString(s, "order", null), OrderVO.class);//订单概要
                    onOperateOrderListener.affirmOrderCallBack(orderVO, true);
                } else {
                    onOperateOrderListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same transport-error handling as the other five methods: fixed key error_connect
                // and code "500" whatever the actual failure was.
                if (volleyError != null) {
                    onOperateOrderListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.ADD_TROLLERYORDER), mParams);
    }
}
