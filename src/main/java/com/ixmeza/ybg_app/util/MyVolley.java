/*
 * Keeps one static RequestQueue: init builds it, stopping and replacing any earlier one, and
 * getRequestQueue hands it out, failing loudly if init has not run.
 */
package com.ixmeza.ybg_app.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app. MyApplication calls init when the process starts.
 */
public class MyVolley {
    private static RequestQueue mRequestQueue;

    private MyVolley() {
    }

    /**
     * A queue made by an earlier call is stopped, so its dispatcher threads end.
     */
    public static void init(Context context) {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        // Volley.newRequestQueue starts the queue's threads itself, so requests can be added at
        // once.
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }
}
