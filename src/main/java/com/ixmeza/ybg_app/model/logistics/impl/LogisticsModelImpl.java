/*
 * Fetches logistics entries for a site and reports them to the single OnLogisticsListener given at
 * construction. getLogisticsBySite hands BaseModel a success callback, an error callback, the URL
 * joined from the GET_CORPORATION_BY_SITE resource, and the caller's params. The success callback
 * reads return_code from the raw response string. A code of "10000" leads to the logistList array,
 * parsed into LogisticsVO objects; any other code goes to onRequestFailed.
 */
package com.ixmeza.ybg_app.model.logistics.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.logistics.LogisticsModel;
import com.ixmeza.ybg_app.model.logistics.OnLogisticsListener;
import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.HashMap;
import java.util.List;

public class LogisticsModelImpl implements LogisticsModel {

    private Context mContext;
    private OnLogisticsListener onLogisticsListener;
    public LogisticsModelImpl(Context mContext, OnLogisticsListener onLogisticsListener) {
        this.mContext = mContext;
        this.onLogisticsListener = onLogisticsListener;
    }

    @Override
    public void getLogisticsBySite(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // 这里的response是string类型 要自己解析json父类对象 再转换成自己的对象 如product对象
                Log.i("logistics", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                // The literal comes first, so a null resCode (no return_code field) fails this
                // check and goes to onRequestFailed with a null code instead of throwing.
                if ("10000".equals(resCode)) {
                    List<LogisticsVO> logisticsVOs = JSON.parseArray(JSONUtils.getString(response, "logistList", null), LogisticsVO.class);
                    onLogisticsListener.getLogisticsCallBack(logisticsVOs);
                } else {
                    onLogisticsListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error produces no callback at all; otherwise the failure is tagged
                // "error_connect" with the fixed code "500".
                if (error != null)
                    onLogisticsListener.onRequestFailed("error_connect", error.getMessage(), "500");
            }
        }, new JoinUrl(mContext).join(R.string.GET_CORPORATION_BY_SITE), mParams);

    }
}
