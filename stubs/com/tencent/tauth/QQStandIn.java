// Stand-in for the QQ SDK (com.tencent.tauth): the hooks through which a test sets QQ's answers (default: cancelled).
package com.tencent.tauth;

import org.json.JSONException;
import org.json.JSONObject;

/** The answers stay until reset(). Tencent delivers them on the main looper. */
public final class QQStandIn {

    private static String openid;
    private static Boolean shareOk;

    private QQStandIn() {
    }

    /** A login completes with this openid; null: cancelled (the default). */
    public static void answerLogin(String loginOpenid) {
        openid = loginOpenid;
    }

    /** A share completes (true) or fails with onError (false); by default it is cancelled. */
    public static void answerShare(boolean ok) {
        shareOk = ok;
    }

    /** Back to the defaults: login and share cancelled, no QQ session. */
    public static void reset() {
        openid = null;
        shareOk = null;
        Tencent.instance = null;
    }

    static String loginOpenid() {
        return openid;
    }

    static Boolean shareAnswer() {
        return shareOk;
    }

    static Object loginResult(String loginOpenid) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("ret", 0);
            jo.put("openid", loginOpenid);
            jo.put("access_token", "standin-" + loginOpenid);
            jo.put("expires_in", 7776000);
            return jo;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    static Object shareResult() {
        // Like the real SDK, a completed share answers an org.json JSONObject.
        try {
            return new JSONObject().put("ret", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
