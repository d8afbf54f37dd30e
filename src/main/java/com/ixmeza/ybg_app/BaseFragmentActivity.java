/*
 * Base for activities hosting support fragments, carrying the same context, loading dialog,
 * preference and navigation helpers as BaseActivity, plus a reader for the shopcartips flag and
 * StatService settings. onCreate only stores the application context in mContext, which
 * getRequestQueue, getContext and the startActivity overloads depend on. Member id, integral and
 * token are read from the "ybg_member" store that BaseActivity and BaseFragment fill through
 * getMemberInfoPutShp. setBaiDuTJ groups the StatService configuration, while onResume and onPause
 * forward lifecycle events to it.
 */
package com.ixmeza.ybg_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.DetailActivityManager;
import com.ixmeza.ybg_app.util.SystemStatusManager;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.CustomLoadingDialog;

public class BaseFragmentActivity extends FragmentActivity {

    private static  final String TAG = BaseFragmentActivity.class.getSimpleName();
    protected Context mContext;
    private CustomLoadingDialog customLoadingDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
    }

    public void setShopCarTips(boolean is){
        this.getSpEditor("ybg_member").putBoolean("shopcartips", is).commit();
    }

    public boolean getShopCarTips() {
        // Returns false when setShopCarTips has never been called.
        return this.getSharedPreferences("ybg_member").getBoolean("shopcartips", false);
    }

    /**
     * On KitKat and later the translucent status flag is added; on older versions top_view is
     * hidden when the layout has it. Tinting is enabled either way with resource 0 passed as is.
     */
    public void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR keeps flags already set on the window.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        } else {
            View inv = activity.findViewById(R.id.top_view);
            // A layout without top_view is left unchanged instead of failing.
            if (inv!= null)
                inv .setVisibility(View.GONE);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * 开始加载数据等待框
     * @param activity
     */
    public void startCustomLoading(Activity activity){
        // Each call builds a new dialog and replaces the stored one, so disCustomLoading dismisses
        // only the latest.
        customLoadingDialog = new CustomLoadingDialog(activity);
        customLoadingDialog.show();
    }

    /**
     * 结束加载数据等待框
     */
    public void disCustomLoading(){
        if(null != customLoadingDialog){
            customLoadingDialog.dismiss();
        }
    }

    public ActivityManager getAM(){
        return ActivityManager.getInstance();
    }

    public DetailActivityManager getDAM(){
        return DetailActivityManager.getInstance();
    }

    public RequestQueue getRequestQueue(){
        // Each call creates a new Volley queue from the application context.
        return Volley.newRequestQueue(mContext);
    }

    /**
     * 获取会员的id
     */
    public Long getMemberid() {
        // Decodes the member saved under member_obj_tip and returns its id.
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = YbgUtils.deSerialization(jsonMember);
        return memberVO.getId();
    }

    /**
     * 获取用户身份标识
     */
    public String getToken() {

        // Stays null until a non-null token has been saved.
        return this.getSharedPreferences("ybg_member").getString("token", null);
    }

    public int getIntegral() {
        // Decodes the stored member to read its integral value.
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = YbgUtils.deSerialization(jsonMember);
        return memberVO.getIntegral();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Log打印
     * @param message
     */
    protected void showLog(String message) {
        Log.i(TAG, message+"");
    }

    protected void debugLog(String message) {
        Log.d(TAG, message+"");
    }
    public void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // mContext is set in onCreate, so this must run after it; extras are added only for a
        // non-null bundle.
        intent.setClass(mContext,cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    protected void errorLog(String message){
        Log.e(TAG,message+"");
    }

    public SharedPreferences getSharedPreferences(String shpName) {
        // Calls the platform two-argument method in MODE_PRIVATE; the cached field is overwritten
        // each call.
        sharedPreferences = getSharedPreferences(shpName,MODE_PRIVATE);
        return sharedPreferences;
    }

    public SharedPreferences.Editor getSpEditor(String shpName) {
        // A fresh editor per call; its changes land only after commit or apply.
        return getSharedPreferences(shpName).edit();
    }
    @Override
    public void onResume() {
        super.onResume();
        // StatService is told of the resume after super runs; onPause mirrors it.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Sets the app key and channel, a session timeout of 30, calls setOn with 1, a sender delay of
     * 0, sending on app start with interval 0, and debug output on.
     */
    public void setBaiDuTJ() {
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setAppChannel(this, "RepleceWithYourChannel",true);
        StatService.setSessionTimeOut(30);
        StatService.setOn(this, 1);
        StatService.setLogSenderDelayed(0);
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 0);
        StatService.setDebugOn(true);
    }

    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return  (T)findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理内存
        System.gc();
    }
}
