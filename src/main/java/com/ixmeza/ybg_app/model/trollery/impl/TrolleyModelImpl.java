/*
 * Runs the cart operations by building a BaseModel for each one from success and error listeners,
 * an endpoint joined from a string resource and the caller's parameters. A response counts as
 * successful only when return_code is the string "10000". In that case the parsed cart, the
 * extracted total price or a true flag goes to the shared OnTrolleyListener. On any other code,
 * the edit and delete handlers first report false (the edit with "0" as the price) and then call
 * onRequestFailed with return_msg and the code. A non-null transport error only triggers
 * onRequestFailed with "500".
 */
package com.ixmeza.ybg_app.model.trollery.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.trollery.OnTrolleyListener;
import com.ixmeza.ybg_app.model.trollery.TrolleyModel;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;

public class TrolleyModelImpl implements TrolleyModel {

    /**
     * Public, unlike the listener, but read here only to resolve endpoint URLs through JoinUrl.
     */
    public Context context;
    /**
     * Single receiver for all four requests; it is used without a null check, so it must be set.
     */
    private OnTrolleyListener onTrolleryListener;

    public TrolleyModelImpl(OnTrolleyListener onTrolleryListener, Context context){
        this.onTrolleryListener = onTrolleryListener;
        this.context = context;
    }

    @Override
    public void getTrollery(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("trollery--->", response);

                String resCode = JSONUtils.getString(response,"return_code", null);
                // Calling equals on the constant keeps a null return_code in the failure branch.
                if ("10000".equals(resCode)) {
                    // The cart is a single JSON object under myTrollery, parsed by fastjson into
                    // one TrolleyVO.
                    TrolleyVO trolleryVO = JSON.parseObject(
                            JSONUtils.getString(response,"myTrollery", null),
                            TrolleyVO.class);
                    onTrolleryListener.getTrollery(trolleryVO);

                } else {
                    // A failed cart load reaches only onRequestFailed; the listener's getTrollery
                    // is not called, so no empty cart is delivered.
                    onTrolleryListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onTrolleryListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(context).join(R.string.GET_TROLLERY),
                mParams
        );
    }


    /**
     * 编辑购物车（编辑、新增）
     */
    @Override
    public void editTrollery(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("editTrollery--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    // The total sits one level down: the inner call pulls out the trolley object
                    // as JSON text and the outer call reads selectedTotalPriceStr from it, e.g.
                    // {"trolley":{"selectedTotalPriceStr":"12.50"}} yields "12.50".
                    String totalPirce = JSONUtils.getString(
                            JSONUtils.getString(
                                    response,
                                    "trolley",
                                    null),
                            "selectedTotalPriceStr",
                            null);
                    onTrolleryListener.editTrolleryCallBack(true, totalPirce);


                } else {
                    // The listener gets false with a price of "0" first and the error detail
                    // second.
                    onTrolleryListener.editTrolleryCallBack(false, "0");
                    onTrolleryListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors skip editTrolleryCallBack entirely, so the false/"0" path
                // covers only failures reported by the server.
                if (error != null) {
                    onTrolleryListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(context).join(R.string.EDIT_TROLLERY),
                mParams
        );
    }

    @Override
    public void deleteTrollery(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("deleteTrollery--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    onTrolleryListener.deleteTrolleryCallBack(true);
                }else {
                    // The false flag comes before onRequestFailed, so a listener that reacts to
                    // both sees them in that order.
                    onTrolleryListener.deleteTrolleryCallBack(false);
                    onTrolleryListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onTrolleryListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(context).join(R.string.DEL_TROLLERY),
                mParams
        );
    }

    @Override
    public void deleteAllTrollery(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("deleteAllTrollery--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    onTrolleryListener.deleteAllTrolleryCallBack(true);
                }else {
                    // As in deleteTrollery, the false flag is sent before the failure detail.
                    onTrolleryListener.deleteAllTrolleryCallBack(false);
                    onTrolleryListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null),
                            resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error yields no callback.
                if (error != null) {
                    onTrolleryListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(context).join(R.string.REMOVES_ALL_TROLLEY),
                mParams
        );
    }
}
