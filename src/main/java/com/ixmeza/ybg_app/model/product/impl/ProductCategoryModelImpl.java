/*
 * Fetches product categories and reports the outcome to the listener given at construction.
 * getProductCategory builds the endpoint URL from a string resource, then passes a success
 * callback, an error callback, the URL and the parameters to a new BaseModel. On return_code 10000
 * the categoryList field is parsed into a single CategoryParentVO object; any other code, and any
 * transport error, go to onRequestFailed with distinct type tags.
 */
package com.ixmeza.ybg_app.model.product.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.product.OnProductCategoryListener;
import com.ixmeza.ybg_app.model.product.ProductCategoryModel;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;

public class ProductCategoryModelImpl implements ProductCategoryModel {
    private Context mContext;
    private OnProductCategoryListener onProductCategoryListener;

    public ProductCategoryModelImpl(Context mContext, OnProductCategoryListener onProductCategoryListener) {
        this.mContext = mContext;
        this.onProductCategoryListener = onProductCategoryListener;
    }

    @Override
    public void getProductCategory(HashMap<String, String> params) {
        // The URL is resolved per call from the GET_PRODUCT_CATEGORY resource rather than cached.
        String url = new JoinUrl(mContext).join(R.string.GET_PRODUCT_CATEGORY);
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("getProductCategory--->", s);
                // Passing null as the default means a body without return_code yields null, which
                // the next check treats as failure.
                String return_code = JSONUtils.getString(s, "return_code", null);

                if ("10000".equals(return_code)) {
                    // categoryList is parsed as one object, not an array, so the server must send
                    // a JSON object there for the parse to succeed.
                    CategoryParentVO categoryParentVO = JSON.parseObject(JSONUtils.getString(s, "categoryList", null), CategoryParentVO.class);
                    onProductCategoryListener.getProductCategoryCallBack(categoryParentVO);
                }else{
                    // Server-side rejection is tagged error_connect_result and forwards the
                    // server's message and code unchanged.
                    onProductCategoryListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), return_code);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(volleyError != null){
                    // Connection-level failure is tagged error_connect and always reported with
                    // code 500, regardless of the real HTTP status.
                    onProductCategoryListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, url, params);
    }
}
