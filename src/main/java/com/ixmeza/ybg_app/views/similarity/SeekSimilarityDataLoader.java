/*
 * Posts a picture URL and a color id to the similarity endpoint and turns the JSON reply into
 * PicMatch objects for one OnCompletedListener. Each loader builds its own Volley request queue in
 * the constructor and sends through it. setListener must be called before startLoader, since the
 * reply handlers call the listener directly. A success code delivers the list through
 * onCompletedSucceed; any other code or a Volley error goes to onCompletedFailed with a message.
 */
package com.ixmeza.ybg_app.views.similarity;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCompletedListener;
import com.ixmeza.ybg_app.model.searchpic.PicMatch;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeekSimilarityDataLoader {
    private RequestQueue queue;
    private Context context;
    private OnCompletedListener<List<PicMatch>> listener;

    public SeekSimilarityDataLoader(Context c) {
        this.context = c;
        queue = Volley.newRequestQueue(c);
    }
    public void setListener(OnCompletedListener<List<PicMatch>> listener) {
        this.listener = listener;
    }

    /**
     * 启动搜同款
     */
    public void startLoader(String imaUrl,String colorId) {
         // Only forwards to getSimilarityData; the request is queued and this returns at once,
         // with the reply handled later on the listener.
         getSimilarityData(imaUrl,colorId);
    }

    // 根据需求发送请求所需要的参数
    private void getSimilarityData(final String imaUrl,final String colorId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                new JoinUrl(context).join(R.string.GETSIMILARITY),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String message) {
                        Log.i("sigin---->", message);
                        String returnCode = JSONUtils.getString(message, "return_code", null);
                        // Only return_code "10000" counts as success. Any other code passes
                        // return_msg to the listener's onCompletedFailed.
                        if(returnCode!=null && returnCode.equals("10000")){
                            // The matches are read from the data array nested inside
                            // apiListResult.
                            JSONObject apiListResult = JSONUtils.getJSONObject(message, "apiListResult", null);
                            JSONArray jsonArray = JSONUtils.getJSONArray(apiListResult, "data", null);
                            try {
                                each(jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            String returnMsg = JSONUtils.getString(message, "return_msg", null);
                            listener.onCompletedFailed(returnMsg);
                        }
                    }
                    /**
                     * 遍历数组
                     * @param jsonArray
                     * @throws JSONException
                     */
                    private void each(JSONArray jsonArray) throws JSONException {
                        // Keeps the server's order. An empty or missing array still reaches
                        // onCompletedSucceed as an empty list.
                        ArrayList<PicMatch> picMatchs = new ArrayList<>();
                        int len = jsonArray != null ? jsonArray.length() : 0;
                        for(int i=0;i<len;i++){
                            PicMatch temp = new PicMatch();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each PicMatch takes id, fullUrl, objectcode, objecttype and orders
                            // from one array element; objectcode is what the activity later posts
                            // as the color id when a match is tapped.
                            temp.setId(JSONUtils.getLong(jsonObject,"id",null));
                            temp.setFullUrl(JSONUtils.getString(jsonObject,"fullUrl",null));
                            temp.setObjectcode(JSONUtils.getString(jsonObject,"objectcode",null));
                            temp.setObjecttype(JSONUtils.getString(jsonObject,"objecttype",null));
                            temp.setOrders(JSONUtils.getLong(jsonObject,"orders",null));
                            picMatchs.add(temp);
                        }
                        listener.onCompletedSucceed(picMatchs);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A Volley error passes its message, or the word "error" when the error
                        // object is null; the activity replaces it with a fixed message when there
                        // is no active network.
                        listener.onCompletedFailed(error != null ? error.getMessage() : "error");
                    }
                }) {

            // Form fields for the POST: the fixed version "2.0.0", the picture URL as url and the
            // color id as keycolorid, taken from the final parameters captured by
            // getSimilarityData.
            protected Map<String, String> getParams() {
                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("v", "2.0.0");
                mParams.put("url",imaUrl);
                mParams.put("keycolorid",colorId);
                return mParams;
            }
        };
        queue.add(stringRequest);
    }
}
