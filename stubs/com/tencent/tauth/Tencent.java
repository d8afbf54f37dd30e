// Stand-in for the QQ SDK (com.tencent.tauth): QQ login and share, answered as QQStandIn says (by default: cancelled).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** True once a login through this instance has completed. */
    public boolean isSessionValid() {
        return sessionValid;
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
