/*
 * Asks the app's own server whether a newer version exists and reacts to the answer. Creating an
 * instance posts the API version, the installed version name and the client "android" on the
 * shared Volley queue. The JSON reply supplies a code, title, message and download address. Code
 * "10000" means up to date: nothing is shown, except a toast for a manual check. Any other code
 * shows a dialog. Accepting it with a non-empty address opens that address and finishes the
 * activity; otherwise the activity finishes only for "30001". Network errors are ignored.
 */
package com.ixmeza.ybg_app.bdupdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.MyVolley;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.CustomUpdateDialog;

import java.util.HashMap;
import java.util.Map;

public class MyCheckUpdate {

	private Activity mContext;
    private boolean flag;// 是否是手动点击的标志，如果是手动点击，则需要显示没有更新，否则，不显示
	/**
	 * The app-wide queue from MyVolley, so this request shares scheduling with the app's other
	 * requests.
	 */
	private RequestQueue queue;
	/**
	 * Building an instance sends the check at once, on the app's one Volley queue.
	 */
	public MyCheckUpdate(Activity mContext, boolean flag) {
		this.mContext=mContext;
		this.flag=flag;
		queue=MyVolley.getRequestQueue();
		onCheckUpdate();
	}

	/**
	 * 
	 * @Title: onCheckUpdate
	 * @Description: 检查更新
	 */
	public void onCheckUpdate() {

		StringRequest stringRequest=new StringRequest(Request.Method.POST,
				new JoinUrl(mContext).join(R.string.CHECK_UPDATA),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						Log.i("checkUpdata-->", response);
						
						// Each field is read with null passed as the default.
						final String resCode = JSONUtils.getString(response, "return_code", null);
						final String title = JSONUtils.getString(response,"return_msg", null);
						String content = JSONUtils.getString(response,"new_version_msg", null);
						final String download_url = JSONUtils.getString(response,"download_domain", null);
                        // The dialog is built before the code is checked. For "10000" it is
                        // created but never shown.
                        CustomUpdateDialog customUpdateDialog=new CustomUpdateDialog(mContext, title+"\n\n"+content);
                        customUpdateDialog.setDialogCallback(new CustomUpdateDialog.Dialogcallback() {
							
							@Override
							public void dialogdo(boolean flag) {
								// This flag is the dialog's parameter and shadows the manual-check
								// field. Here it means the user accepted.
								if(flag && !StringUtils.isEmpty(download_url)){
									Intent intent=new Intent();
							    	intent.setAction("android.intent.action.VIEW");
						    		Uri content_url=Uri.parse(download_url);
						    		intent.setData(content_url);
						    		mContext.startActivity(intent);
						    		mContext.finish();
								}else{
									// Declining, or accepting with no download address, finishes the
									// activity only for code "30001"; "30002" and other codes leave it
									// open.
									if("30001".equals(resCode)){
										mContext.finish();
									}else if("30002".equals(resCode)){
									}
								}
								
							}
						});
                        // Every code other than "10000", including a missing code, shows the
                        // update dialog.
                        if (!"10000".equals(resCode)) {
                        	customUpdateDialog.show();	
						}else{
							if (flag) {
								T.showShort(mContext, "已是最新版本" );	
							}
						}
					}

				}, new Response.ErrorListener() {

					// Failures are swallowed, so even a manual check gives no feedback when the
					// request fails.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}){
			
			// Volley encodes these pairs as the POST form body. The "v" value is fixed, while
			// appVersion comes from the installed package.
			protected Map<String, String> getParams() {
				Map<String, String> map=new HashMap<String, String>();
				map.put("v", "2.0.0");
				map.put("appVersion", YbgUtils.getVersionName(mContext));
				map.put("client", "android");
				return map;
			};
		};
		queue.add(stringRequest);
	}
}
