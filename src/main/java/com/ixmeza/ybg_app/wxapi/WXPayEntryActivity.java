/*
 * Shows the result of a WeChat Pay request. onCreate inflates the result layout, wires the return
 * button, and then hands the launching intent to IWXAPI, which calls onResp; onNewIntent does the
 * same for later intents. Success refreshes the order list and leaves, cancellation shows a toast
 * and leaves, and a general error stays on screen with a failure message until the user taps the
 * button.
 */
package com.ixmeza.ybg_app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.message.OrderMessage;
import com.ixmeza.ybg_app.util.T;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private TextView result_txt;
    private Button result_btn;
    private ImageView result_img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        setTranslucentStatus(this);
        // initView must run before handleIntent, because onResp writes to result_txt and
        // result_img in the error case.
        initView();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    private void initView(){
        result_txt = (TextView)findViewById(R.id.payment_result_tip_text);
        result_btn = (Button)findViewById(R.id.payment_result_btn);
        result_img = (ImageView)findViewById(R.id.payment_result_img);
        result_btn.setVisibility(View.VISIBLE);
        result_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the member page to refresh, then closes this screen and also pops the
                // activity recorded as last in the app's activity manager.
                MemberMessage me = new MemberMessage();
                me.setRefreshMineInfo(true);
                EventBus.getDefault().post(me);
                finish();
                getAM().popOneActivity(getAM().getLastActivity());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled. Any other response type, or a pay code other than the
        // three checked below, leaves the screen as it is.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                // OrderMessage is a shared instance whose refresh flag is set before posting, so
                // subscribers see refreshOrderList as true.
                OrderMessage orderMessage = OrderMessage.getInstance();
                orderMessage.setRefreshOrderList(true);
                EventBus.getDefault().post(orderMessage);
                finish();
                getAM().popOneActivity(getAM().getLastActivity());
            }
            if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
                result_txt.setText("支付失败");
                result_img.setImageResource(R.mipmap.ybg_close_icon);
            }
            if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                T.showShort(mContext,"取消支付");
                finish();
            }
        }
    }

}
