/*
 * Shows the addresses used for orders and lets the user add, edit or delete them, or set the
 * default one. onCreate reads an optional flag from the intent, builds a SiteModelImpl with this
 * activity as listener, and asks for up to 100 sites. getSiteListCallBack hands the list to a
 * SiteAdapter, which reports icon taps back through onClick with action codes 0, 1 and 2. Adding
 * and editing open InsertSiteActivity with SITE_REQUEST, and a SITE_RESULT reply reloads the list.
 * When the screen is opened from the order confirm page, tapping a row returns that SiteVO and
 * closes the screen.
 */
package com.ixmeza.ybg_app.views.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.site.OnSiteListener;
import com.ixmeza.ybg_app.model.site.SiteModel;
import com.ixmeza.ybg_app.model.site.impl.SiteModelImpl;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.order.OrderAffirmActivity;
import com.ixmeza.ybg_app.widget.dialog.CustomMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能说明 : 订单 -- 地址管理<br/>
 */
@ContentView(R.layout.activity_site)
public class SiteActivity extends BaseActivity implements OnCustomClickListener, OnSiteListener {

	/**
	 * 功能说明:地址管理点击编辑传递对象
	 */
	public static final String EDIT_SITE_OBJ = "site_edit_obj";
	/**
	 * 功能说明:地址新增/编辑请求码
	 */
	public static final int SITE_REQUEST = 71270;
	/**
	 * 功能说明:地址新增/编辑结果码
	 */
	public static final int SITE_RESULT = 70997;
	/**
	 * Stays null unless the intent carries AFFIRM_ORDER_ACTION_FLAG; only the value
	 * AFFIRM_ORDER_ACTION turns row clicks into a returned result.
	 */
	private String actionFlag;
	@ViewInject(R.id.site_lv)
	private ListView lv_site;
	public static final String AFFIRM_ORDER_ACTION_FLAG = "affirm_order_action_flag";//确认页进入传递所点击的操作标记态
	public static final String AFFIRM_ORDER_ACTION = "affirm_order_action";//从确认页进入的操作标记值
	public static final String SITE_OBJ = "site_obj";
	public static final String EDIT_SITE = "site_edit"; //编辑
	public static final String INSERT_SITE = "site_insert";//新增
	public static final String INSERT_ACTION_CODE = "site_action_code";
	private HashMap<String, String> loaderMap = new HashMap<String, String>();  //请求地址的参数
	private SiteAdapter siteAdapter;//地址listview的适配器

	/**
	 * Row index of the delete waiting for the server's answer; it is written in the dialog
	 * callback before deleteSite is sent and read back in deleteSiteListenerCallBack.
	 */
	private int curPosition;

	private SiteModel siteModel;

	/**
	 * Becomes the same list object siteAdapter holds once loaded, so removing from it also removes
	 * the row.
	 */
	private List<SiteVO> sites = new ArrayList<SiteVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setTranslucentStatus(this);//设置透明状态栏
		actionFlag = getIntent().getStringExtra(AFFIRM_ORDER_ACTION_FLAG);//获取从确认页传递来的地址动作标记态
		siteModel = new SiteModelImpl(this,mContext);
		initView();
		setListener();
	}

	public void initView(){
		// The same map is reused on each reload after SITE_RESULT, so these puts overwrite the
		// earlier values.
		loaderMap.put("token", getToken() + "");
		loaderMap.put("v", "2.0.0");
		loaderMap.put("limit", "100");
		siteModel.getSites(loaderMap);
	}

	public void setListener(){

	}

	/**
	 * 功能描述:地址listview点击，从确认页进入时返回所选地址
	 */
	@OnItemClick(R.id.site_lv)
	public void siteListItemClick(AdapterView<?> parent,View view,int position,final long id){
		// The constant is compared first, so a null actionFlag gives false and row clicks do
		// nothing unless the screen came from the confirm page.
		if(AFFIRM_ORDER_ACTION.equals(actionFlag)){
			final SiteVO site = (SiteVO)parent.getAdapter().getItem(position);
			Intent intent=new Intent();
			intent.putExtra(SITE_OBJ, site);
			setResult(OrderAffirmActivity.ORDERAFFIRM_SITE_RESULT, intent);
			finish();
		}
	}
	/**
	 * 功能描述:返回
	 */
	@OnClick(R.id.site_back)
	public void back(View view){
		finish();
	}
	/**
	 * 功能描述:新增地址
	 */
	@OnClick(R.id.address_confirm)
	public void addNewSite(View view){
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this,InsertSiteActivity.class);
		bundle.putString(INSERT_ACTION_CODE, INSERT_SITE);//新增动作标记
		intent.putExtras(bundle);
		startActivityForResult(intent, SITE_REQUEST);

	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Adding and editing both use SITE_REQUEST, so either one finishing with SITE_RESULT
		// fetches the whole list again.
		if (requestCode == SITE_REQUEST && resultCode == SITE_RESULT) {
			initView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void getSiteListCallBack(List<SiteVO> siteVOs) {
		// A null or empty result keeps the current rows and adapter. Otherwise sites and the new
		// adapter share one list object, and deleteSiteListenerCallBack relies on that.
		if(siteVOs != null && siteVOs.size() > 0){
			sites = siteVOs;
			siteAdapter = new SiteAdapter(mContext, siteVOs, this);
			lv_site.setAdapter(siteAdapter);
		}
	}

	@Override
	public void editSiteListenerCallBack(boolean isSuccess) {

	}

	@Override
	public void deleteSiteListenerCallBack(boolean isSuccess) {
		if (isSuccess) {
			T.showShort(mContext,"删除成功");
			// Removing from sites also removes the row from the adapter, because both hold the
			// same list; for example, deleting row 2 of 4 leaves 3 rows after
			// notifyDataSetChanged.
			sites.remove(curPosition);
			siteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getDefaultSiteCallBack(SiteVO siteVO) {

	}

	@Override
	public void getProviceCityAreaCallBack(List<PcaVO> pcaVOs) {

	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
		// With no active network, a generic network toast replaces the server's message.
		if(YbgUtils.getActiveNetwork(mContext)==null){
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		}else{
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}

	@Override
	public void onClick(View v, Object t, int pos, int action) {
		final SiteVO siteVO = (SiteVO) t;
		// The action codes come from SiteAdapter: 0 is the edit icon, 1 the delete icon and 2 the
		// choose marker.
		if (action == 0) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent(this,InsertSiteActivity.class);
			// Opens the same screen as adding; only INSERT_ACTION_CODE and the attached SiteVO
			// differ.
			bundle.putString(INSERT_ACTION_CODE, EDIT_SITE);//编辑动作标记
			bundle.putSerializable(EDIT_SITE_OBJ, siteVO);//编辑地址的对象
			intent.putExtras(bundle);
			startActivityForResult(intent, SITE_REQUEST);
			siteAdapter.notifyDataSetChanged();
		}
		if (action == 1) {
			CustomMessageDialog cmd = new CustomMessageDialog(this, "\t\t\t\t\t确认删除?\t\t\t\t\t");
			cmd.setDialogCallback(new CustomMessageDialog.Dialogcallback() {
				@Override
				public void dialogdo(boolean dialogbutton) {
					if (dialogbutton) {
						// curPosition is set only after the user confirms and before the request
						// is sent, so the success callback removes this row.
						curPosition = pos;
						HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
						map.put("addressId", siteVO.getId().toString());
						map.put("token", getToken());
						siteModel.deleteSite(map);
					}
				}
			});
			cmd.show();
		}
		if (action == 2) {
			final HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
			mParams.put("token", getToken());
			mParams.put("addressId", siteVO.getId().toString());
			siteModel.editSite(mParams);
			// Moves the chosen marker and the sites' default at once, without waiting for
			// editSiteListenerCallBack.
			for (SiteVO site : sites) {
				// The reference comparison works because the adapter read siteVO from this same
				// list, so the tapped entry gets 1 and every other entry gets 0.
				site.setIsdefault(site == siteVO ? 1 : 0);
			}
			// Moves the adapter's marker to the tapped row, since getView picks the selected
			// drawable from the position field.
			siteAdapter.setPosition(pos);
			siteAdapter.notifyDataSetChanged();
		}
	}
}
