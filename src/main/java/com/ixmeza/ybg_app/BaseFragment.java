/*
 * Fragment counterpart of BaseActivity, offering the same loading dialog, preference, member and
 * navigation helpers to fragments. onCreate stores the host activity's application context in
 * mContext, and getContext is overridden to return it. The preference helpers instead call
 * getActivity() on every use, so they need the fragment to be attached. Member data is read from
 * and written to the same "ybg_member" store and keys that BaseActivity uses, so both share one
 * login state.
 */
package com.ixmeza.ybg_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.CustomLoadingDialog;

public class BaseFragment extends Fragment {

    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;

    private CustomLoadingDialog customLoadingDialog;
    private SharedPreferences sharedPreferences;
    private ActivityManager activityManager;
    private SharedPreferences.Editor editor = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment is attached before onCreate runs, so getActivity() is available here.
        mContext = getActivity().getApplicationContext();
        // 只记录是否存在 token，不输出其内容
        Log.i("token====>",(getToken() != null)+"");
    }

    /**
     * 开始加载数据等待框
     * @param activity
     */
    public void startCustomLoading(Activity activity){
        // The dialog is built once and reused, so later calls show it on the activity passed
        // first, whichever activity they pass.
        if(customLoadingDialog == null)
            customLoadingDialog = new CustomLoadingDialog(activity);
        customLoadingDialog.show();
    }

    /**
     * 结束加载数据等待框
     */
    public void disCustomLoading(){
        if(customLoadingDialog != null){
            customLoadingDialog.dismiss();
        }
    }

    public void setShopCarTips(boolean is){
        this.getSpEditor("ybg_member").putBoolean("shopcartips", is).commit();
    }

    public ActivityManager getAM(){
        return ActivityManager.getInstance();
    }

    public RequestQueue getRequestQueue(){
        // Each call builds a new Volley queue from the application context.
        return Volley.newRequestQueue(mContext);
    }

    /**
     * Returns the application context rather than the host activity, and returns null until
     * onCreate has run.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    protected void showLog(String message) {
        Log.i(TAG, message + "");
    }

    protected void debugLog(String message) {
        Log.d(TAG, message + "");
    }

    protected void errorLog(String message){
        Log.e(TAG, message + "");
    }
    public SharedPreferences getSharedPreferences(String shpName) {
        // Resolves through the host activity in MODE_PRIVATE, so it opens the same stores as
        // BaseActivity; getActivity() must be non-null, so call this only while attached.
        sharedPreferences = getActivity().getSharedPreferences(shpName,Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public SharedPreferences.Editor getSpEditor(String shpName) {
        return getSharedPreferences(shpName).edit();
    }

    public SharedPreferences getMemberInfoSharedPreferences() {
        // Same result as getSharedPreferences("ybg_member"), and it also overwrites the cached
        // field.
        sharedPreferences = getActivity().getSharedPreferences("ybg_member",Context.MODE_PRIVATE);
        return sharedPreferences;
    }


    public void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // mContext is set in onCreate, so this must run after it; the intent is then started
        // through the fragment.
        intent.setClass(mContext,cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 获取会员的id
     */
    public Long getMemberid() {
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        MemberVO memberVO = null;
        // A missing or empty record gives null instead of decoding, so callers must handle a null
        // id.
        if(!StringUtils.isEmpty(jsonMember))
            memberVO = YbgUtils.deSerialization(jsonMember);
        else
            return null;
        return memberVO.getId();
    }


    /**
     * 获取用户身份标识
     */
    public String getToken() {
        // Stays null until a non-null token has been saved through getMemberInfoPutShp, here or in
        // BaseActivity.
        return this.getSharedPreferences("ybg_member").getString("token", null);
    }

    public int getIntegral() {
        String jsonMember = this.getSharedPreferences("ybg_member").getString("member_obj_tip", null);
        // Decodes the stored member to read its integral value.
        MemberVO memberVO = YbgUtils.deSerialization(jsonMember);
        return memberVO.getIntegral();
    }

    /**
     * 保存会员信息，token 为 null 时不写入 token。
     * @param memberVO
     * @param token
     */
    public void getMemberInfoPutShp(MemberVO memberVO, String token){

        // Record and token share one editor and one commit; without a token the earlier one is
        // kept.
        SharedPreferences.Editor editor = getSpEditor("ybg_member");
        String jsonMember = YbgUtils.serialize(memberVO);
        editor.putString("member_obj_tip", jsonMember);
        if(token != null){
            editor.putString("token", token);
        }
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService is told of this fragment's resume after super runs; onPause mirrors it.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理内存
        System.gc();
    }
}
