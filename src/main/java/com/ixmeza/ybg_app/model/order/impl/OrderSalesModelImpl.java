/*
 * Fetches the sales image URL by giving BaseModel a success listener, an error listener, the
 * GET_SALES_IMG URL from JoinUrl and the caller's parameters. A return_code of "10000" passes the
 * salesImgUrl field to getSalesImageListener; other codes and non-null Volley errors go to
 * onRequestFailed with the keys error_connect_result or error_connect.
 */
package com.ixmeza.ybg_app.model.order.impl;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.order.OnSalesListener;
import com.ixmeza.ybg_app.model.order.OrderSalesModel;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;

/**
 * 销售二维码的实现类
 */
public class OrderSalesModelImpl implements OrderSalesModel {
    /**
     * Receives both the URL and every failure; called without null checks.
     */
    private OnSalesListener onSalesListener;
    /**
     * Used only to build the endpoint URL through JoinUrl.
     */
    public Context context = null;

    public OrderSalesModelImpl(OnSalesListener onSalesListener, Context context) {
        this.onSalesListener = onSalesListener;
        this.context = context;
    }

    @Override
    public void getSalesImg(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("getSalesImg--->", s);
                String resCode = JSONUtils.getString(s, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The URL string is forwarded without any validation.
                    String imgUrl = JSONUtils.getString(s, "salesImgUrl", null);
                    onSalesListener.getSalesImageListener(imgUrl);
                } else {
                    onSalesListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error triggers no callback, so the listener gets neither result nor
                // failure.
                if (volleyError != null) {
                    onSalesListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_SALES_IMG), mParams);
    }
}
