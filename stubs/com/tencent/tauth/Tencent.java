// Stand-in for the QQ SDK (com.tencent.tauth): QQ login and share, answered as QQStandIn says (by default: cancelled).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** As in the SDK, one instance per app, so a completed login's session lasts (until QQStandIn.reset()). */
    static Tencent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean sessionValid;
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        if (instance == null) {
            instance = new Tencent();
        }
        return instance;
    }

    /** True once a login through this instance has completed. */
    public boolean isSessionValid() {
        return sessionValid;
    }

    /** The openid of the session's login, or null. */
    public String getOpenId() {
        return openId;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openid = QQStandIn.loginOpenid();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (openid == null) {
                    listener.onCancel();
                    return;
                }
                sessionValid = true;
                openId = openid;
                listener.onComplete(QQStandIn.loginResult(openid));
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final Boolean ok = QQStandIn.shareAnswer();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok == null) {
                    listener.onCancel();
                } else if (ok) {
                    listener.onComplete(QQStandIn.shareResult());
                } else {
                    listener.onError(new UiError(-1, "share failed", null));
                }
            }
        });
    }
}
