/*
 * Fetches company telephone records and reports the outcome to the listener given at construction.
 * getCompanyTel builds the endpoint URL from a string resource, then passes a success callback, an
 * error callback, the URL and the caller's parameters to a new BaseModel. The success callback
 * reads return_code from the body: 10000 means the companyTelVOList field is parsed into
 * CompanyTelVO objects, and any other code goes to onRequestFailed. Transport errors also go to
 * onRequestFailed, under a different type tag, so the listener can tell server rejections from
 * connection failures.
 */
package com.ixmeza.ybg_app.model.other.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.other.OnOtherListener;
import com.ixmeza.ybg_app.model.other.OtherModel;
import com.ixmeza.ybg_app.model.other.pojo.CompanyTelVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherModelImpl implements OtherModel {
    private Context mContext;
    private OnOtherListener onOtherListener;
    public OtherModelImpl(Context mContext, OnOtherListener onOtherListener) {
        this.mContext = mContext;
        this.onOtherListener = onOtherListener;
    }
    @Override
    public void getCompanyTel(HashMap<String, String> params) {
        // The endpoint comes from the R.string resource, so changing the server path means editing
        // resources, not this class.
        String url = new JoinUrl(mContext).join(R.string.MEMBER_SERVER_TEL);
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("getCompanyTel--->", s);
                String return_code = JSONUtils.getString(s, "return_code", null);

                // The constant is on the left so a missing return_code, which JSONUtils returns as
                // the null default, falls into the failure branch instead of throwing.
                if ("10000".equals(return_code)) {
                    // The list arrives as a nested JSON string; it is extracted first, then mapped
                    // field by field onto CompanyTelVO.
                    List<CompanyTelVO> companyTelVOList = JSON.parseArray(JSONUtils.getString(s, "companyTelVOList", null), CompanyTelVO.class);
                    onOtherListener.getCompTelCallBack((ArrayList<CompanyTelVO>) companyTelVOList);
                }else{
                    // Server-side rejection: the listener gets the server's return_msg and the
                    // actual return_code, either of which may be null if the field was absent.
                    onOtherListener.onRequestFailed("error_connect_result", JSONUtils.getString(s, "return_msg", null), return_code);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(volleyError != null){
                    // Transport failures always report the fixed code 500, whatever the real
                    // cause, so callers cannot read an HTTP status from it.
                    onOtherListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, url, params);
    }
}
