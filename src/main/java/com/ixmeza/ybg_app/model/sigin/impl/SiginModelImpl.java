/*
 * Builds Volley requests through BaseModel and routes each reply by its return_code. todaySigin
 * uses the URL from R.string.SIGIN and, on code 10000, passes member_integral to the listener.
 * getSiginList uses R.string.GET_SIGIN_LOG and, on 10000, packs the date list and integral into a
 * Bundle and starts SiginActivity instead of calling back. Any other code goes to onRequestFailed
 * with return_msg, and a Volley error goes there with the fixed code 500. The listener and context
 * stay held for the object's lifetime and are used inside the callbacks.
 */
package com.ixmeza.ybg_app.model.sigin.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.sigin.OnSiginListener;
import com.ixmeza.ybg_app.model.sigin.SiginModel;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.views.sigin.SiginActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SiginModelImpl implements SiginModel {

    /**
     * These are the Bundle keys that getSiginList uses; whoever reads the extras needs the same
     * strings.
     */
    public static final String SIGIN_ARRAYS = "sigin_data";
    public static final String SIGIN_INTEGRAL = "sigin_integral";

    private OnSiginListener onSiginListener;
    private Context context;

    /**
     * Both arguments are stored without null checks and are used when a request is built and when
     * its reply arrives.
     */
    public SiginModelImpl(OnSiginListener onSiginListener,Context context) {
        this.context = context;
        this.onSiginListener = onSiginListener;
    }

    @Override
    public void todaySigin(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("todaySigin--->", response);
                // A missing return_code gives null, which never equals "10000", so the reply falls
                // to the failure branch with a null code.
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // member_integral falls back to 0 when absent, so a success reply without it
                    // still reports true with integral 0.
                    int integral = JSONUtils.getInt(response,"member_integral",0);
                    onSiginListener.todaySigin(true,integral);
                } else {
                    onSiginListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error is dropped, and the listener then gets no callback at all.
                if (error != null) {
                    // 500 is a fixed code here and is not taken from the HTTP response.
                    onSiginListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.SIGIN), mParams);

    }

    @Override
    public void getSiginList(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getSiginList---->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                // A null code skips to the failure branch, the same outcome as todaySigin's
                // "10000".equals(resCode).
                if (resCode != null && resCode.equals("10000")) {
                    // A reply without integral_dateList (no sign-in yet) reads as an empty list.
                    ArrayList<String> siginDates = (ArrayList<String>) JSON.parseArray(JSONUtils.getString(response, "integral_dateList", "[]"),String.class);
                    // Two list entries give a String array of length 2, while an empty list gives
                    // length 0, so the Bundle carries an empty array rather than null.
                    String[] strs = new String[siginDates.size()];
                    // toArray fills the pre-sized array.
                    siginDates.toArray(strs);
                    // integral is read as a String, may be null, and is passed on unconverted.
                    String integral = JSONUtils.getString(response,"integral",null);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray(SIGIN_ARRAYS,strs);
                    bundle.putString(SIGIN_INTEGRAL, integral);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context,SiginActivity.class);
                    // Android requires this flag when starting an activity from a Context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On success, the result reaches the screen only through SiginActivity, and
                    // onSiginListener is not called.
                    context.startActivity(intent);
                } else {
                    // return_msg is null when absent, and resCode may also be null here.
                    onSiginListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onSiginListener.onRequestFailed("error_connect", error.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_SIGIN_LOG), mParams);

    }
}
