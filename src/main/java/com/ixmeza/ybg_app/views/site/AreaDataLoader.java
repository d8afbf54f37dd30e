/*
 * Requests an area list from the server with form parameters supplied by the caller and hands the
 * parsed Area objects to an OnAreaListener. startAreaLoader ignores a null map; otherwise the POST
 * goes on the loader's own Volley queue. A success code parses the data array with fastjson. Any
 * other code passes return_msg to T.showShort instead of the listener, and a Volley error goes to
 * onFailed.
 */
package com.ixmeza.ybg_app.views.site;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.area.OnAreaListener;
import com.ixmeza.ybg_app.model.area.pojo.Area;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.T;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaDataLoader {

    private RequestQueue rQueue;
    private Context context;
    private OnAreaListener onAreaListener;

    public AreaDataLoader(Context context) {
        this.context = context;
        rQueue = Volley.newRequestQueue(context);
    }

    public void setOnAreaListener(OnAreaListener onAreaListener) {
        this.onAreaListener = onAreaListener;
    }

    public void startAreaLoader(Map<String, String> mParams){
            if(mParams!=null) {
                //默认加载省份数据
                getProvince(mParams);
            }
    }
    /**
     *   请求获取地区列表（省、市、县）
     * @param mParams  请求参数
     */
    private void getProvince(final Map<String, String> mParams){
        // The endpoint is fixed, so which areas come back depends only on the entries of mParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, new JoinUrl(context).join(R.string.GET_AREA), new Response.Listener<String>() {
            @Override
            public void onResponse(String message) {
                String returnCode = JSONUtils.getString(message, "return_code", null);
                if ("10000".equals(returnCode)) {
                    try {
                        JSONObject apiResult = JSONUtils.getJSONObject(message, "apiListResult", null);
                        JSONArray jsonArray = JSONUtils.getJSONArray(apiResult, "data", null);
                        eachJsonArrays(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String returnMsg = JSONUtils.getString(message, "return_msg", null);
                    T.showShort(context, returnMsg);
                }
            }

            /**
             * 遍历json结果
             *
             * @param jsonArray
             * @throws JSONException
             */
            private void eachJsonArrays(JSONArray jsonArray) throws JSONException {
                if (jsonArray != null) {
                    // fastjson maps each array element onto an Area by field name; a null array
                    // means the listener gets no call at all.
                    List<Area> arealist = JSON.parseArray(jsonArray.toString(), Area.class);
                    onAreaListener.onAreaResult(arealist);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //获取地区列表失败的时候
                onAreaListener.onFailed(error != null ? error.getMessage() : "服务器请求失败,请稍后再试");
            }
        }) {
            protected Map<String, String> getParams() {
                // These entries are written into the caller's own map when Volley reads the
                // parameters, so that map then also holds v and client, replacing any earlier
                // values under those keys.
                mParams.put("v", "2.0.0");
                mParams.put("client", new JoinUrl(context).join(R.string.CLIENT_APP));
                return mParams;
            }
        };
        rQueue.add(stringRequest);
    }

}
