/*
 * Builds strings by concatenating a base string resource with a path string resource, looked up
 * through a Context shared by all instances.
 */
package com.ixmeza.ybg_app.util;

import android.content.Context;

import com.ixmeza.ybg_app.R;

public class JoinUrl {

    public String JoinStr;
    /**
     * Static and overwritten by each constructor call, so every instance uses the Context passed
     * most recently.
     */
    public static Context context;

    public JoinUrl(Context context) {
        JoinUrl.context = context;
    }

    /**
     * Joins the two resources with no separator, so any slash must already be in one of them.
     */
    public String join(int id, int url) {
        JoinStr = context.getResources().getString(id);
        JoinStr += context.getResources().getString(url);
        return JoinStr;
    }

    public String join(int url) {
        JoinStr = context.getResources().getString(R.string.IP_ADDRESS_PORT) + context.getResources().getString(url);
        return JoinStr;
    }

    public String joinPayCallBack(int url) {
        JoinStr = context.getResources().getString(R.string.IP_ADDRESS_PORT_ALI) + context.getResources().getString(url);
        return JoinStr;
    }



    public String joinWeb(int url) {
        JoinStr = context.getResources().getString(R.string.IP_ADDRESS_PORT_WEB) + context.getResources().getString(url);
        return JoinStr;
    }

}
