/*
 * Base for the app's plain activities, bundling helpers that subclasses call instead of repeating
 * setup. onCreate stores the application context in mContext, which getRequestQueue, getContext
 * and the startActivity overloads read, so those need onCreate to have run first. Member data
 * lives in private preference stores: "ybg_member" holds the serialized MemberVO under
 * member_obj_tip, the token and the shopcartips flag, while "ybg_member_icon" holds the last login
 * account and icon URLs. getMemberInfoPutShp writes the member record that getMemberid,
 * getMemberIcon and getIntegral decode back through YbgUtils. Resume and pause are forwarded to
 * StatService.
 */
package com.ixmeza.ybg_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.DetailActivityManager;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.SystemStatusManager;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.CustomLoadingDialog;

public class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;

    private ActivityManager activityManager;
    private CustomLoadingDialog customLoadingDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept rather than the activity, so objects built from it, such
        // as Volley queues, are not tied to this activity's lifetime.
        mContext = this.getApplicationContext();
        // 只记录是否存在 token，不输出其内容
        Log.i("token====>",(getToken() != null)+"");
    }

    /**
     * On KitKat and later the window gets the translucent status flag so content can draw under
     * the status bar; on older versions the view with id top_view in the given activity is hidden
     * instead, and that view must exist in its layout. Tinting is then enabled in both cases, with
     * resource 0 passed through as is.
     */
    public void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR keeps any flags already set on the window while adding translucency.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        } else {
            activity.findViewById(R.id.top_view).setVisibility(View.GONE);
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
        // Each call builds a new dialog on the given activity and replaces the stored one, so
        // disCustomLoading only dismisses the most recent dialog.
        customLoadingDialog = new CustomLoadingDialog(activity);
        customLoadingDialog.show();
    }

    /**
     * 结束加载数据等待框
     */
    public void disCustomLoading(){
        // Calling this before any startCustomLoading does nothing.
        if(null != customLoadingDialog){
            customLoadingDialog.dismiss();
        }
    }

    /**
     * These getters only forward to each manager's static getInstance.
     */
    public ActivityManager getAM(){
        return ActivityManager.getInstance();
    }
    public DetailActivityManager getDAM(){
        return DetailActivityManager.getInstance();
    }
    public RequestQueue getRequestQueue(){
        // Each call creates a new Volley queue from the application context; a caller that wants
        // one queue must keep the returned object.
        return Volley.newRequestQueue(mContext);
    }


    public void setShopCarTips(boolean is){
        // commit writes synchronously; BaseFragmentActivity.getShopCarTips reads this flag back
        // with a default of false.
        this.getSpEditor("ybg_member").putBoolean("shopcartips", is).commit();
    }

    public Context getContext() {
        return mContext;
    }

    protected void showLog(String message) {
        Log.i(TAG, message+"");
    }

    protected void debugLog(String message) {
        Log.d(TAG, message+"");
    }

    protected void errorLog(String message){
        Log.e(TAG,message+"");
    }

    public SharedPreferences getSharedPreferences(String shpName) {
        // Overloads the platform two-argument method: the store is opened in MODE_PRIVATE and also
        // kept in the sharedPreferences field, which every call overwrites.
        sharedPreferences = getSharedPreferences(shpName,MODE_PRIVATE);
        return sharedPreferences;
    }

    public SharedPreferences.Editor getSpEditor(String shpName) {
        // A fresh editor is returned per call, and its changes land only once the caller commits
        // or applies it.
        return getSharedPreferences(shpName).edit();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }

    /**
     * setClass uses mContext, so this must run after onCreate; extras are copied only when a
     * bundle is given, and the intent is started from this activity.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext,cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void saveMemberIcon(String memberIconShpTip, String memberIconUrl) {
        // The key is chosen by the caller, so icon URLs under several keys can sit side by side in
        // "ybg_member_icon".
        this.getSpEditor("ybg_member_icon").putString(memberIconShpTip,memberIconUrl).commit();
    }


    public void saveMemberAccount(String accountTip) {
        // Stored under final_login_user_account, the key getMemberAccount reads back.
        this.getSpEditor("ybg_member_icon").putString("final_login_user_account",accountTip).commit();
    }


    /**
     * 获取会员的id
     */
    public Long getMemberid() {
        // Decodes the MemberVO saved by getMemberInfoPutShp and returns its id.
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = YbgUtils.deSerialization(jsonMember);
        return memberVO.getId();
    }


    public String getMemberIcon() {
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = null;
        // An absent or empty member record yields null before any decoding is tried.
        if(!StringUtils.isEmpty(jsonMember))
            memberVO = YbgUtils.deSerialization(jsonMember);
        else
            return null;
        return memberVO.getIcon();
    }


    /**
     * 获取最后登录的会员账号
     */
    public String getMemberAccount() {
        // Returns null when saveMemberAccount has never run.
        return this.getSharedPreferences("ybg_member_icon").getString("final_login_user_account", null);
    }


    /**
     * 获取用户身份标识
     */
    public String getToken() {
        // Stays null until getMemberInfoPutShp has stored a non-null token.
        return this.getSharedPreferences("ybg_member").getString("token", null);
    }


    /**
     * Reads the integral value from the stored MemberVO the same way getMemberid reads the id.
     */
    public int getIntegral() {
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = YbgUtils.deSerialization(jsonMember);
        return memberVO.getIntegral();
    }

    /**
     * 保存会员信息，token 为 null 时不写入 token。
     * @param memberVO
     * @param token
     */
    public void getMemberInfoPutShp(MemberVO memberVO, String token){
        // Member record and token go through one editor and one commit, so both land together; an
        // earlier token stays when none is given.
        SharedPreferences.Editor editor = getSpEditor("ybg_member");
        String serMemberVO = YbgUtils.serialize(memberVO);
        editor.putString("member_obj_tip", serMemberVO);
        if(token != null){
            editor.putString("token", token);
        }

        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first, then StatService is told this page resumed; onPause mirrors the order.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not inside this method.
     */
    public <T extends View> T findView(int id) {
        return  (T)findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
