/*
 * Posts a search form to the font-search endpoint through a Volley request queue and turns the
 * JSON reply into a list of Flower items for an OnCompletedListener. A caller builds the loader
 * with a Context, which also creates the queue, sets a listener, then calls startLoader with the
 * form fields. A reply whose return_code is "10000" has its apiPageResult data array mapped into
 * Flowers. Any other code reports return_msg as a failure, and transport errors report the Volley
 * message.
 */
package com.ixmeza.ybg_app.views.stringsearch;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.fontsearch.Flower;
import com.ixmeza.ybg_app.model.myinterface.OnCompletedListener;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class StringSearchDataLoader {

    private Context context;
    /**
     * Set this before startLoader, because the success and failure paths both report through it.
     */
    private OnCompletedListener<List<Flower>> listener;
    private RequestQueue queue;

    public void setListener(OnCompletedListener<List<Flower>> listener) {
        this.listener = listener;
    }

    public StringSearchDataLoader(Context context){
        this.context = context;
        // Each loader owns one queue, built from the context given here.
        queue = Volley.newRequestQueue(context);
    }

    public void startLoader(Map<String, String> map){
        // A null map sends no request, so the listener gets neither callback.
        if (map != null)
        {
            getSearchResult(map);
        }
    }

    private void getSearchResult(final Map<String, String> map){
        // POST to the URL that JoinUrl builds from the FONT_SEARCH string resource.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, new JoinUrl(context).join(R.string.FONT_SEARCH),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("stringsearch===-->", s);
                        // Only the exact string "10000" counts as success. A missing return_code
                        // reads as null and falls to the failure branch.
                        if ("10000".equals(JSONUtils.getString(s, "return_code", null)))
                        {
                            try {
                                eachJsonArrays(JSONUtils.getJSONArray(JSONUtils.getJSONObject(s, "apiPageResult", null), "data", null));
                            } catch (JSONException e) {
                                // A JSONException while reading the items is only printed, so in
                                // that case the listener gets neither callback.
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            listener.onCompletedFailed(JSONUtils.getString(s, "return_msg", null));
                        }
                    }

                    private void eachJsonArrays(JSONArray array) throws JSONException {
                        List<Flower> flowers = new ArrayList<>();
                        // A null array still reaches onCompletedSucceed, as an empty list.
                        if (array !=null) {
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                Flower flower = new Flower();
                                flower.setId(JSONUtils.getLong(array.getJSONObject(i), "id", null));
                                flower.setProductname(JSONUtils.getString(array.getJSONObject(i), "productname", null));
                                // The image path comes from the nested mainflowercolor object of
                                // each item, not from the item itself.
                                flower.setImagefullpath(JSONUtils.getString(JSONUtils.getJSONObject(array.getJSONObject(i), "mainflowercolor", null), "imagefullpath", null));
                                flowers.add(flower);
                            }
                        }
                        listener.onCompletedSucceed(flowers);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error is reported with the fixed text "error".
                listener.onCompletedFailed(volleyError!=null?volleyError.getMessage():"error");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley reads the form body from here, and the version field is written into the
                // caller's own map. That map gains "v" afterwards, and any "v" the caller already
                // set is replaced.
                map.put("v", "2.0.0");
                return map;
            }
        };
        queue.add(stringRequest);
    }





}
