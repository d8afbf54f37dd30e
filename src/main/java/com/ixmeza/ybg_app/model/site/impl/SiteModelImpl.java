/*
 * Implements the address operations by wrapping each one in a BaseModel built from a success
 * listener, an error listener, a URL joined from a string resource and the caller's parameters.
 * Every success listener logs the raw body and reads return_code, and it treats only the string
 * "10000" as success. On success it parses the payload field with fastjson and hands the result,
 * or a true flag, to the shared OnSiteListener. Any other code goes to onRequestFailed with
 * return_msg, and a non-null transport error goes to onRequestFailed with a fixed "500" code. The
 * listener and Context are set at construction and shared by all five requests.
 */
package com.ixmeza.ybg_app.model.site.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.site.OnSiteListener;
import com.ixmeza.ybg_app.model.site.SiteModel;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

public class SiteModelImpl implements SiteModel{
    /**
     * Receives every result and failure from all five requests; the callbacks call it without a
     * null check, so it must be non-null.
     */
    private OnSiteListener onSiteListener;
    /**
     * Only read to build JoinUrl instances that resolve the endpoint string resources.
     */
    private Context mContext;

    public SiteModelImpl(OnSiteListener onSiteListener, Context context){
        this.onSiteListener = onSiteListener;
        this.mContext = context;
    }

    @Override
    public void getSites(HashMap<String,String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //需要返回JSONArray格式的列表
                Log.i("getsiteslist--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                // Calling equals on the constant means a missing (null) return_code falls into the
                // failure branch instead of throwing.
                if ("10000".equals(resCode)) {
                    //数据转对象
                    List<SiteVO> siteVOs = JSON.parseArray(JSONUtils.getString(response, "addressList", null), SiteVO.class);
                    onSiteListener.getSiteListCallBack(siteVOs);
                }else{
                    // The server's own code, such as any value other than "10000", is passed
                    // through as the third argument, so callers can tell server rejections from
                    // the "error_connect" transport case.
                    onSiteListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error produces no callback at all, so the caller hears nothing back for
                // that request.
                if (error != null) {
                    onSiteListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(mContext).join(R.string.GET_MEMBER_SITE),
                mParams
        );
    }

    /**
     * Success is reported only as editSiteListenerCallBack(true); on a non-"10000" code the flag
     * callback is not invoked, and the caller learns of the failure only through onRequestFailed.
     */
    @Override
    public void editSite(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("editsite--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    onSiteListener.editSiteListenerCallBack(true);
                }else{
                    onSiteListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onSiteListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(mContext).join(R.string.SETTER_DEFULT_SITE),
                mParams
        );
    }

    /**
     * Same contract as editSite: the flag callback fires only with true, and failures go solely to
     * onRequestFailed.
     */
    @Override
    public void deleteSite(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("deletesite--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    onSiteListener.deleteSiteListenerCallBack(true);
                }else{
                    onSiteListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onSiteListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(mContext).join(R.string.DEL_MEMBER_SITE),
                mParams
        );
    }

    /**
     * The default address arrives as a single object under "address", so parseObject is used here
     * rather than parseArray.
     */
    @Override
    public void getDefaultSite(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getDefaultSite--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    //数据转对象
                    SiteVO siteVO = JSON.parseObject(
                            JSONUtils.getString(response,"address",null),
                            SiteVO.class);
                    onSiteListener.getDefaultSiteCallBack(siteVO);
                }else{
                    onSiteListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onSiteListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(mContext).join(R.string.GET_MEMBER_DEFAULT_SITE),
                mParams
        );
    }

    /**
     * Parses the areaList array into PcaVO objects; the parameters are forwarded to BaseModel
     * unchanged.
     */
    @Override
    public void getProviceCityArea(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //需要返回JSONArray格式的列表
                Log.i("getProviceCityArea--->", response);
                String resCode = JSONUtils.getString(response,"return_code", null);
                if ("10000".equals(resCode)) {
                    //数据转对象
                    List<PcaVO> pcaVO = JSON.parseArray(JSONUtils.getString(response,"areaList",null),PcaVO.class);
                    onSiteListener.getProviceCityAreaCallBack(pcaVO);
                }else{
                    onSiteListener.onRequestFailed("error_connect_result",
                            JSONUtils.getString(response,"return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onSiteListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        },
                new JoinUrl(mContext).join(R.string.GET_AREA),
                mParams
        );
    }
}
