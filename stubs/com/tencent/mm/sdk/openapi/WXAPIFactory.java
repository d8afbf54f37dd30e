// Stand-in for the WeChat SDK (com.tencent.mm.sdk): creates the IWXAPI (the stand-in one, see WXStandIn).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXStandIn.Api(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXStandIn.Api(context, appId);
    }
}
