/*
 * Runs once when the app process starts, before any activity, and readies the shared network queue
 * and image loader that other code reaches through static calls. It also holds the login flag as
 * static state that screens read and write.
 */
package com.ixmeza.ybg_app.application;

import android.app.Application;

import com.ixmeza.ybg_app.util.MyVolley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the shared Volley queue and the image loader, and keeps whether a member is logged in.
 */
public class MyApplication extends Application {

    /**
     * Starts false even with a saved token: the token counts only once the server has accepted it
     * (MainActivity's cart count or MineFragment's member request set it true; MineFragment sets
     * it false again when there is no token or the request fails).
     */
    private static boolean loginJudge = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any request is queued, since MyVolley.getRequestQueue throws until init
        // has run.
        MyVolley.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static boolean isLoginJudge() {
        return loginJudge;
    }

    public static void setLoginJudge(boolean loginJudge) {
        MyApplication.loginJudge = loginJudge;
    }
}
