/*
 * Collects a delivery contact and address, checks it, and posts it to the server, either as a new
 * address or as an edit of the SiteVO passed in the launching intent. initView picks the mode from
 * the intent. In edit mode it also fills the fields from that SiteVO. The region comes from
 * PCDSelector, started for a result, whose ids and text land in provinceid, cityid, countyid and
 * region. On submit, the checked field text is copied into the string fields that the requests'
 * getParams reads, then insertSite or editSite queues a Volley POST. A successful add may queue a
 * second request that marks the new address as default.
 */
package com.ixmeza.ybg_app.views.site;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.site.OnSiteListener;
import com.ixmeza.ybg_app.model.site.SiteModel;
import com.ixmeza.ybg_app.model.site.impl.SiteModelImpl;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.List;
import java.util.Map;

/**
 * 添加地址界面和修改地址界面
 * 
 *
 */
@ContentView(R.layout.activity_insert_site)
public class InsertSiteActivity extends BaseActivity implements OnSiteListener {
	
	/**
	 * Passed when starting PCDSelector; onActivityResult checks only the result code, not this
	 * value.
	 */
	public static final int INSERT_REQUEST_CODE = 20790;
	
	/**
	 * The result code PCDSelector returns a picked region with; a region under any other result
	 * code is never applied here.
	 */
	public static final int INSERT_RESULT_CODE = 34835;
	
	/**
	 * Compared with SiteVO.getIsdefault() when filling the edit form.
	 */
	public static final int SITE_IS_DEFAULT = 1;
	public static final int SITE_IS_NOT_DEFAULT = 0;
	
	@ViewInject(R.id.insert_site_title)
	private TextView title;
	
	@ViewInject(R.id.insert_site_back)
	private ImageView back;
	
	@ViewInject(R.id.insert_site_name)
	private ClearEditText edit_name;
	
	@ViewInject(R.id.insert_site_phone)
	private ClearEditText edit_phone;
	
	@ViewInject(R.id.insert_site_zipcode)
	private ClearEditText edit_zipcode;
	
	@ViewInject(R.id.insert_site_pcd_text)
	private TextView edit_pcd;
	
	@ViewInject(R.id.insert_site_pcd_select)
	private LinearLayout pcd_select_layout;
	
	@ViewInject(R.id.insert_site_address)
	private ClearEditText edit_address;
	
	@ViewInject(R.id.register_one_next_btn)
	private Button insert_site_btn;
	
	@ViewInject(R.id.iv_set_site)
	private ImageView iv_set_site;
	
	/**
	 * Whether the address should become the default. It starts true for a new address, is taken
	 * from the site when editing, and is flipped by the check image. After an add it triggers
	 * setDefultSite; on an edit it adds isdefault=1, and when false no default field is sent.
	 */
	private boolean isSite = true;
	
	/**
	 * Stay null until PCDSelector returns a region; editSite falls back to the edited site's ids
	 * while they are null.
	 */
	private Long provinceid;
	private Long cityid;
	private Long countyid;
	private String address;
	private String mobile;
	private String zipcode;
	private String linkman;
	private String streetid;
	private String region;
	/**
	 * 0为添加地址，1为修改地址
	 */
	private int flag = 0;
	/**
	 * Set only in edit mode; editSite reads its ids and falls back to its province, city and
	 * county.
	 */
	private SiteVO site = null;
	private SiteModel siteModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields and binds the @OnClick methods; initView uses these views
		// right after, so the order matters.
		ViewUtils.inject(this);
		setTranslucentStatus(this);
		siteModel = new SiteModelImpl(this, mContext);
		initView();
		setListener();
	}
	
	private void setListener() {
	}
	
	/**
	 * 初始化页面
	 */
	private void initView(){
		Intent intent = getIntent();
		// Any other value, including a missing extra, selects edit mode, which then needs a SiteVO
		// under "site_edit_obj".
		if("site_insert".equals(intent.getStringExtra("site_action_code"))){
			title.setText("新增地址");
		} else {
			title.setText("编辑地址");
			flag = 1;
			site = (SiteVO) intent.getSerializableExtra("site_edit_obj");
			setEditValue();
		}
	}
	
	/**
	 * 修改时为文本框赋值
	 */
	private void setEditValue(){
		edit_name.setText(site.getLinkman());
		edit_phone.setText(site.getMobile());
		edit_zipcode.setText(site.getZipcode());
		edit_address.setText(site.getAddress());
		edit_pcd.setText(site.getRegion());
		// A value of 1 checks the default box; any other value leaves it unchecked.
		if(site.getIsdefault() == SITE_IS_DEFAULT){
			isSite = true;
			iv_set_site.setImageDrawable(getResources().getDrawable(
					R.mipmap.shopcar_item_select));
		} else {
			isSite = false;
			iv_set_site.setImageDrawable(getResources().getDrawable(
					R.mipmap.shopcar_item));
		}
	}
	
	/**
	 * 收货地址校验
	 * @return true、false
	 */
	private boolean setValidator(){
		// Checks run in field order and only the first failure is shown, so a form with two empty
		// fields reports just the earlier one.
		boolean r = false;
		String editname = edit_name.getText().toString();
		String editphone = edit_phone.getText().toString();
		String editzipcode = edit_zipcode.getText().toString();
		String editpcd = edit_pcd.getText().toString();
		String editaddress = edit_address.getText().toString();
		if( StringUtils.isEmpty(editname) ){
			T.showShort(mContext, "姓名不能为空");
		} else if( StringUtils.isEmpty(editphone) ){
			T.showShort(mContext, "手机号码不能为空");
		} else if(!editphone.matches("1((3\\d)|(4[57])|(5[01256789])|(8\\d))\\d{8}")){
			T.showShort(mContext, "手机号码格式不正确");
		} else if( StringUtils.isEmpty(editzipcode) ){
			T.showShort(mContext, "邮编不能为空");
		} else if( StringUtils.isEmpty(editpcd) ){
			T.showShort(mContext, "省市区不能为空");
		} else if( StringUtils.isEmpty(editaddress) ){
			T.showShort(mContext, "收货地址不能为空");
		} else {
			r = true;
		}
		return r;
	}
	
	/**
	 * 选择省市区
	 * @param v
	 */
	@OnClick(R.id.insert_site_pcd_select)
	public void insertSitePcdSelectOnClick(View v){
		Intent intent = new Intent(this, PCDSelector.class);
		startActivityForResult(intent, INSERT_REQUEST_CODE);
	}
	
	@OnClick(R.id.register_one_next_btn)
	public void registerOneNextBtn(View v){
		if( setValidator() ){
			// Copied into fields because getParams runs later, when Volley builds the request
			// body, and reads these fields rather than the views.
			address = edit_address.getText().toString();
			mobile = edit_phone.getText().toString();
			zipcode = edit_zipcode.getText().toString();
			linkman = edit_name.getText().toString();
			if(flag == 0){
				insertSite();
			} else {
				editSite();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Expects pcd_id to hold three ids in province, city, county order, with pcd_str as the
		// readable text.
		if( resultCode == INSERT_RESULT_CODE ){
			long[] pcdIds = data.getLongArrayExtra("pcd_id");
			provinceid = pcdIds[0]; cityid = pcdIds[1]; countyid = pcdIds[2];
			edit_pcd.setText(data.getStringExtra("pcd_str"));
			region = data.getStringExtra("pcd_str");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@OnClick(R.id.insert_site_back)
	public void insertSiteBack(View v){
		finish();
	}
	
	@OnClick(R.id.iv_set_site)
	public void setSite(View v){
		// Toggles the default flag and swaps the check image to match.
		if(isSite){
//			选中的变为没勾选的
			isSite = false;
			iv_set_site.setImageDrawable(getResources().getDrawable(R.mipmap.shopcar_item));
		} else if(!isSite){
//			没勾选的选中
			isSite = true;
			iv_set_site.setImageDrawable(getResources().getDrawable(R.mipmap.shopcar_item_select));
		}
	}
	
	/**
	 * 添加新的收货地址
	 */
	private void insertSite() {
		// Posts a new address; getParams adds the token and the address fields to the common
		// parameter map.
		StringRequest request = new StringRequest(Method.POST, new JoinUrl(mContext).join(R.string.INSERT_MEMBER_SITE),
			new Listener<String>() {
				@Override
				public void onResponse(String result) {
					Log.i("insertSite", result);
					// "10000" is the success code checked by every request in this class; on any
					// other code the server's return_msg is shown.
					if( JSONUtils.getString(result, "return_code", null).equals("10000") ){
						T.showShort(mContext, "添加成功");
						if(isSite){//判断是否设为默认收货地址
							// The new address id is read from the "message" field inside
							// apiMsgResult and passed on to mark it as default.
							setDefultSite(JSONUtils.getLong(JSONUtils.getJSONObject(result, "apiMsgResult", null), "message", null));
						}
						// The same result code is used on add and edit success. The activity
						// finishes right after queuing the default-address request, whose failure
						// is still shown.
						setResult(SiteActivity.SITE_RESULT);
						finish();
					} else {
						T.showShort(mContext, JSONUtils.getString(result, "return_msg", null));
					}
				}
			},
			new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(mContext, error!=null?error.getMessage():"服务器请求失败,请稍后再试");
				}
			}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> mParams = YbgConstant.getParamsByMap(mContext);
				mParams.put("token", getToken());
				mParams.put("provinceid", provinceid.toString());
				mParams.put("cityid", cityid.toString());
				mParams.put("countyid", countyid.toString());
				mParams.put("address", address);
				mParams.put("mobile", mobile);
				mParams.put("zipcode", zipcode);
				mParams.put("linkman", linkman);
				mParams.put("region", region);
				return mParams;
			}
		};
		getRequestQueue().add(request);
	}
	
	/**
	 * 修改收货地址信息
	 */
	private void editSite() {
		StringRequest request = new StringRequest(Method.POST, new JoinUrl(mContext).join(R.string.EDIT_MEMBER_SITE),
			new Listener<String>() {
				@Override
				public void onResponse(String result) {
					Log.i("insertSite", result);
					if( JSONUtils.getString(result, "return_code", null).equals("10000") ){
						T.showShort(mContext, "编辑成功");
						setResult(SiteActivity.SITE_RESULT);
						finish();
					} else {
						T.showShort(mContext, JSONUtils.getString(result, "return_msg", null));
					}
				}
			},
			new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(mContext, error!=null?error.getMessage():"服务器请求失败,请稍后再试");
				}
			}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> mParams = YbgConstant.getParamsByMap(mContext);
				// The default flag is only ever sent as "1"; when unchecked the key is left out.
				if(isSite){
					mParams.put("isdefault", "1");
				}
				mParams.put("token", getToken());
				// If no region was picked during this edit, the ids and region text of the
				// original site are sent unchanged.
				mParams.put("provinceid", provinceid==null?site.getProvinceid()+"":provinceid.toString());
				mParams.put("cityid", cityid==null?site.getCityid().toString():cityid.toString());
				mParams.put("countyid", countyid==null?site.getCountyid().toString():countyid.toString());
				mParams.put("address", address);
				mParams.put("mobile", mobile);
				mParams.put("zipcode", zipcode);
				mParams.put("linkman", linkman);
				mParams.put("region", region==null?edit_pcd.getText().toString():region);
				// The site's id tells the server which address to update.
				mParams.put("id", site.getId().toString());
				return mParams;
			}
		};
		getRequestQueue().add(request);
	}

	/**
	 * 设置为默认地址
	 * @param addressId
	 */
	public void setDefultSite(final Long addressId) {
		// Posts the address id to be made default. Success is silent, and any failure shows one
		// short message.
		StringRequest request = new StringRequest(Method.POST, new JoinUrl(mContext).join(R.string.SETTER_DEFULT_SITE),
			new Listener<String>() {
				@Override
				public void onResponse(String result) {
					String resCode = JSONUtils.getString(result, "return_code", null);
					Log.i("insetDefSite-->", result+"");
					if( !"10000".equals(resCode) ){
						T.showShort(mContext, "设置默认地址失败");
					}
				}
			},
			new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(mContext, "设置默认地址失败");
				}
			}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> mParams = YbgConstant.getParamsByMap(mContext);
				mParams.put("token", getToken());
				mParams.put("addressId", addressId.toString());
				return mParams;
			}
		};
		getRequestQueue().add(request);
	}
	
	/**
	 * The SiteModel callbacks for lists and edits have no use here and are left empty.
	 */
	@Override
	public void getSiteListCallBack(List<SiteVO> siteVOs) {}
	
	@Override
	public void editSiteListenerCallBack(boolean isSuccess) {}
	
	@Override
	public void deleteSiteListenerCallBack(boolean isSuccess) {}
	
	@Override
	public void getDefaultSiteCallBack(SiteVO site) {}
	
	@Override
	public void getProviceCityAreaCallBack(List<PcaVO> pcaVOs) {}

	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
		// With no active network a connectivity message is shown; otherwise only errorCode "10001"
		// surfaces the server message, and other failures stay silent.
		if( YbgUtils.getActiveNetwork(mContext) == null ){
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else {
			if( "10001".equals(errorCode) ){
				T.showShort(mContext, errorMsg);
			}
		}
	}
}
