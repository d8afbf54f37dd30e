/*
 * Fetches the user's check-in history from the server and, when it arrives, opens SiginActivity
 * with the results. startRequest fills in a default token and calls getSiginData, which posts the
 * token; on return_code "10000" the dates from apiListResult.data and the top-level integral value
 * are packed into Intent extras under SIGIN_ARRAYS and SIGIN_INTEGRAL. A "50001" code opens
 * LoginActivity instead, and any other code does nothing.
 */
package com.ixmeza.ybg_app.views.sigin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.views.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiginDataLoader {

	/**
	 * Extra keys that SiginActivity reads back; both sides must use these constants.
	 */
	public static final String SIGIN_ARRAYS = "sigin_data";
	public static final String SIGIN_INTEGRAL = "sigin_integral";
	private Context context;
	private RequestQueue queue;

	/**
	 * Each loader creates its own Volley queue from the given context.
	 */
	public SiginDataLoader(Context context) {
		this.context = context;
		queue = Volley.newRequestQueue(context);
	}

	/**
	 * 启动请求，获得签到日期
	 */
	public void startRequest(String token) {
		String tokenStr = null;
		// A null token is replaced by a fixed string so the token parameter is never null.
		if(token==null){
			tokenStr = "a";
		}else{
			tokenStr = token;
		}
		getSiginData(tokenStr);
	}

	/**
	 * 获得签到日期
	 */
	private void getSiginData(final String token) {
		StringRequest request = new StringRequest(Request.Method.POST,
				new JoinUrl(context).join(R.string.GET_SIGIN_LOG),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("sigin---->", response);
						String res_code = JSONUtils.getString(response,
								"return_code", null);
						// A null return_code falls through both branches and nothing opens.
						if (res_code != null && res_code.equals("10000")) {
							JSONObject obj = JSONUtils.getJSONObject(response,
									"apiListResult", null);
							JSONArray array = JSONUtils.getJSONArray(obj, "data",
									null);
							// The points total is read from the top level of the response, not
							// from apiListResult, and defaults to "0".
							String integral = JSONUtils.getString(response,
									"integral", "0");
							// If the data array is absent, no screen is opened even on success.
							if (array != null) {
								String[] strs = new String[array.length()];
								for (int i = 0, n = array.length(); i < n; i++) {
									try {
										// An element that cannot be read as a string stays null in
										// the array.
										strs[i] = array.getString(i);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								Bundle bundle = new Bundle();
								bundle.putStringArray(SIGIN_ARRAYS, strs);
								bundle.putString(SIGIN_INTEGRAL, integral);

								Intent intent = new Intent(context,
										SiginActivity.class);
								intent.putExtras(bundle);
								// NEW_TASK is needed because context need not be an Activity, and
								// starting an activity from another context without it fails.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						}else if( res_code != null && res_code.equals("50001")){
							Intent intent = new Intent(context,
									LoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> mParams = new HashMap<String, String>();
				mParams.put("token", token);
				mParams.put("v", "2.0.0");
				return mParams;
			}

		};
		queue.add(request);
	}

}
