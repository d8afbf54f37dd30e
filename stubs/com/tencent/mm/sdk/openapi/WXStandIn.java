// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the stand-in's IWXAPI and the hooks through which a test sets WeChat's answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Until a test says otherwise WeChat is not installed, so sendReq returns false and nothing comes back. Once installed,
 * each request is answered as set here (by default: cancelled) by starting the app's wxapi.WXEntryActivity (sign-in,
 * share) or wxapi.WXPayEntryActivity (pay) with the answer in the intent, as WeChat does; IWXAPI.handleIntent reads it.
 * The answers stay until reset().
 */
public final class WXStandIn {

    private static final String EXTRA_TYPE = "wx_standin_type";
    private static final String EXTRA_ERR_CODE = "wx_standin_err_code";
    private static final String EXTRA_TRANSACTION = "wx_standin_transaction";
    private static final String EXTRA_CODE = "wx_standin_code";
    private static final String EXTRA_STATE = "wx_standin_state";

    private static boolean installed;
    private static String authCode;
    private static int payErrCode;
    private static int shareErrCode;
    private static BaseReq lastReq;

    static {
        reset();
    }

    private WXStandIn() {
    }

    /** Whether WeChat counts as installed (default false). */
    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** A sign-in is answered ERR_OK with this code; null: cancelled (the default). */
    public static void answerAuth(String code) {
        authCode = code;
    }

    /** A PayReq is answered with this errCode (default BaseResp.ErrCode.ERR_USER_CANCEL, i.e. unpaid). */
    public static void answerPay(int errCode) {
        payErrCode = errCode;
    }

    /** A share is answered with this errCode (default BaseResp.ErrCode.ERR_USER_CANCEL). */
    public static void answerShare(int errCode) {
        shareErrCode = errCode;
    }

    /** The last request sendReq handed to an installed WeChat, or null. */
    public static BaseReq lastReq() {
        return lastReq;
    }

    /** Back to the defaults: not installed, everything cancelled, no last request. */
    public static void reset() {
        installed = false;
        authCode = null;
        payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        shareErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        lastReq = null;
    }

    static class Api implements IWXAPI {

        private final Context context;

        Api(Context context, String appId) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            lastReq = req;
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof PayReq) {
                intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_ERR_CODE, payErrCode);
            } else {
                intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
                if (req instanceof SendAuth.Req) {
                    intent.putExtra(EXTRA_ERR_CODE, authCode != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                    intent.putExtra(EXTRA_CODE, authCode);
                    intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                } else {
                    intent.putExtra(EXTRA_ERR_CODE, shareErrCode);
                }
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                resp = new PayResp();
            } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
