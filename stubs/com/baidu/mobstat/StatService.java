// Stand-in for Baidu Mobstat (com.baidu.mobstat): usage statistics; every call does nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    private StatService() {
    }

    /**
     * Unlike Mobstat, which starts timing a page here and later uploads the session, this body is
     * empty.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
