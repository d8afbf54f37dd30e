/*
 * Wraps one POST string request and queues it on the shared Volley queue as soon as it is
 * constructed. The caller supplies the URL, the form parameters and both listeners. Subclasses can
 * reach the request through the protected field.
 */
package com.ixmeza.ybg_app.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixmeza.ybg_app.util.MyVolley;

import java.util.HashMap;
import java.util.Map;

public class BaseModel {
    protected StringRequest stringRequest;

    public BaseModel(Response.Listener<String> listener, Response.ErrorListener errorListener, String Url,
                     final HashMap<String, String> mParams) {

        stringRequest = new StringRequest(Request.Method.POST, Url, listener, errorListener) {

            @Override
            protected Map<String, String> getParams() {
                // The caller's map is returned as is, so later changes to it before sending affect
                // the body.
                return mParams;
            }
        };
        // The timeout is constant; after the count of retries retry() throws, so Volley hands the
        // error to the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            // The count belongs to this one request, since the policy object is created per
            // request.
            private int retries = 0;

            @Override
            public int getCurrentTimeout() {
                return 10000;//超时时间（毫秒）
            }

            @Override
            public int getCurrentRetryCount() {
                return 3;//次数
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                // With pre-increment, the first three failures return and trigger a retry. The
                // fourth throws, so a request makes at most four attempts of 10 seconds each.
                if (++retries > getCurrentRetryCount()) {
                    throw volleyError;
                }
            }
        });
        MyVolley.getRequestQueue().add(stringRequest);
    }
}
