/*
 * Builds the order confirmation screen from a trolley passed in the intent, asks SiteModel for the
 * default delivery address, and lets the user change the address, logistics and gold notes in
 * child screens whose replies arrive in onActivityResult. The choices are held in fields (siteVO,
 * isSelfpick, logisticsVO, dhLogisticsType, goldNoteIds) and read when enterOrder builds the order
 * request. When OrderOperateModel reports the order as created, affirmOrderCallBack asks for the
 * first payment. confirmPayFirst then opens the order list or the cashier and closes this screen.
 * An address must be set before logistics can be chosen or an order sent.
 */
package com.ixmeza.ybg_app.views.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;
import com.ixmeza.ybg_app.model.order.OnOperateOrderListener;
import com.ixmeza.ybg_app.model.order.OrderOperateModel;
import com.ixmeza.ybg_app.model.order.impl.OrderOperateModelImpl;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.model.site.OnSiteListener;
import com.ixmeza.ybg_app.model.site.SiteModel;
import com.ixmeza.ybg_app.model.site.impl.SiteModelImpl;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyItemVO;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.logistics.ChooseLogisticsActivity;
import com.ixmeza.ybg_app.views.mygoldnote.MemberGoldNoteActivity;
import com.ixmeza.ybg_app.views.payment.CashierActivity;
import com.ixmeza.ybg_app.views.site.SiteActivity;
import com.ixmeza.ybg_app.views.trolley.TrolleyProductActivity;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <dl>
 *    <dt>OrderAffirmActivity</dt>
 *    <dd>Description:订单确定页面</dd>
 * </dl>
 */
@ContentView(R.layout.activity_order_affirm)
public class OrderAffirmActivity extends BaseActivity implements OnOperateOrderListener,OnSiteListener {

	
	/**
	 * Built in onCreate with this activity as its listener, so replies come back through the
	 * OnSiteListener callbacks below.
	 */
	private SiteModel siteModel;
	/**
	 * Null until the default-address callback brings a non-null address or the address screen
	 * returns one; checkParam blocks ordering and logistics while it is null.
	 */
	private SiteVO siteVO;
	private TrolleyVO trolleyVO;
	private ArrayList<TrolleyItemVO> trolleyItemVOs;
	/**
	 * Assigned only in the two courier branches of onActivityResult, which also set isSelfpick to
	 * false, so enterOrder reads it only after it has been set.
	 */
	private LogisticsVO logisticsVO;
	/**
	 * When true, initView hides the gold note row, so gold notes cannot be picked for this order.
	 */
	private boolean isDahuo;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private OrderOperateModel orderOperateModel;
	//视图id
	@ViewInject(R.id.of_show_product_first_iv)
	private ImageView iv_showProduct_first;
	@ViewInject(R.id.of_show_product_second_iv)
	private ImageView iv_showProduct_second;
	@ViewInject(R.id.of_show_product_thirdly_iv)
	private ImageView iv_showProduct_thirdly;
	@ViewInject(R.id.of_take_product_name_tv)
	private TextView tv_takeProduct_name;
	@ViewInject(R.id.of_take_product_phone_tv)
	private TextView tv_takeProduct_phone;
	@ViewInject(R.id.of_take_product_address_tv)
	private TextView tv_takeProduct_address;
	@ViewInject(R.id.of_product_total_price_tv)
	private TextView tv_product_price;
	@ViewInject(R.id.of_goldnote_price_tv)
	private TextView tv_goldnote_price;
	@ViewInject(R.id.of_total_price)
	private TextView tv_final_price;
	@ViewInject(R.id.of_show_product_quantity_tv)
	private TextView tv_showProduct_quantity;
	@ViewInject(R.id.of_show_product_first_tv)
	private TextView tv_showProduct_first;
	@ViewInject(R.id.of_show_product_second_tv)
	private TextView tv_showProduct_second;
	@ViewInject(R.id.of_show_product_thirdly_tv)
	private TextView tv_showProduct_thirdly;
	@ViewInject(R.id.of_goldnote_use_tv)
	private TextView tv_goldnote_use;
	@ViewInject(R.id.of_logistics_tv)
	private TextView tv_logistics;
	@ViewInject(R.id.of_goldnote_rl)
	private RelativeLayout rl_goldNote;
	@ViewInject(R.id.of_show_product_first_ll)
	private LinearLayout ll_show_product_first;
	@ViewInject(R.id.of_show_product_second_ll)
	private LinearLayout ll_show_product_second;
	@ViewInject(R.id.of_show_product_thirdly_ll)
	private LinearLayout ll_show_product_thirdly;
	@ViewInject(R.id.of_remark_ce)
	private ClearEditText ce_remark;
	
	
	/**
	 * Stays null until a gold note result arrives; enterOrder sends it as giftIds only when it is
	 * non-null.
	 */
	private String goldNoteIds;
	/**
	 * All three child screens are started with this one request code, and onActivityResult tells
	 * their replies apart by result code.
	 */
	public static final int ORDERAFFIRM_REQUEST = 34711;
	public static final int ORDERAFFIRM_GOLDNOTE_RESULT = 34712;
	public static final int ORDERAFFIRM_SITE_RESULT = 34713;
	public static final int ORDERAFFIRM_LOGISTICS_RESULT = 34816;
	public static final String ORDERAFFIRM_TROLLEY_LIST= "orderaffirm_trolley_list";
	public static final String ORDERAFFIRM_SITE= "orderaffirm_site";
	/**
	 * Integer price and count returned by the gold note screen; the price is taken off the trolley
	 * total.
	 */
	private int goldNotePirce,goldNoteQuantity;
	/**
	 * Defaults to self-pickup, so an order sent before any logistics choice carries no courier
	 * fields.
	 */
	private Boolean isSelfpick = true;/**是否自己取货:true自己取*/
	private String dhLogisticsType;/**物流方式:默认物流或自定义物流*/
	private String DEAFULT_LOGISTICS = "def_logistics",CUSTOM_LOGISTICS = "cus_logistics";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before initView writes to them, and the models must exist before
		// defaultSiteRequest uses siteModel.
		ViewUtils.inject(this);
		setTranslucentStatus(this);
		siteModel = new SiteModelImpl(this, mContext);
		orderOperateModel = new OrderOperateModelImpl(this, mContext);
		initView();
		setListener();
		defaultSiteRequest();
	}

    /**
     * The reply comes back through getDefaultSiteCallBack, or through onRequestFailed on error.
     */
    private void defaultSiteRequest() {
	    	//查询默认收货地址
	    HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
	    	mParams.put("token", getToken());
	    siteModel.getDefaultSite(mParams);
	}


	/**
	 * 初始化操作
	 */
	private void initView() {
		trolleyVO = (TrolleyVO) getIntent().getSerializableExtra(
				"object_trolley_flag");
		isDahuo = getIntent().getBooleanExtra("isDahuo_flag", false);
		trolleyItemVOs = trolleyVO.getSelectedTrolleyList();
		
		// With a null or empty selection the product rows, price labels and total keep their
		// layout defaults.
		if(trolleyItemVOs != null && trolleyItemVOs.size()>0){
			ImageView iv_showProduct_array [] = {iv_showProduct_first,iv_showProduct_second,iv_showProduct_thirdly};
			TextView tv_showProduct_array [] ={tv_showProduct_first,tv_showProduct_second,tv_showProduct_thirdly}; 
			LinearLayout ll_showProduct_array [] ={ll_show_product_first,ll_show_product_second,ll_show_product_thirdly}; 
			
			
			// The item price label uses the trolley's own price string, while the payable total is
			// computed from getSelectedTrolleyTotalPrice.
			tv_product_price.setText("¥" + trolleyVO.getTotalPriceStr());
			tv_showProduct_quantity.setText("所选(" + trolleyItemVOs.size() +")" );
			setTotalPirce(trolleyVO.getSelectedTrolleyTotalPrice());
			
			int len = trolleyItemVOs.size();
			// There are only three preview slots: with 2 items slots 0 and 1 are shown and slot 2
			// is hidden; with 5 items only the first three appear, though the count label still
			// says 5.
			for(int i = 0; i<3;i++){
				if((len-1)>=i){
					ll_showProduct_array[i].setVisibility(View.VISIBLE);
					imageLoader.displayImage(trolleyItemVOs.get(i).getColorImagePath()+ "@!s80", iv_showProduct_array[i],YbgUtils.getNoDefultImageOptions2());
					tv_showProduct_array[i].setText(YbgConstant.getNameBySizeTypeStr(trolleyItemVOs.get(i).getSizeType()));
				}else{
					ll_showProduct_array[i].setVisibility(View.GONE);
				}
			}
		}
		if(isDahuo){
			rl_goldNote.setVisibility(View.GONE);
		}
	}

	/**
	 * Only changes what is shown: a total of 80.0 less 100 in gold notes is -20.0 and is shown as
	 * ¥0.
	 */
	private void setTotalPirce(Double price) {
		if(price < 0){//金券金额大于商品价格时可能出现负值,此处控制只显示零
			tv_final_price.setText("¥" + 0);
		}else{
			tv_final_price.setText("¥" + price);
		}
	}


	/**
	 * 设置listener
	 */
	private void setListener() {

	}

	/**
	 * Of the OnSiteListener callbacks this screen uses only the default-address one; the list,
	 * edit, delete and region callbacks do nothing.
	 */
	@Override
	public void getSiteListCallBack(List<SiteVO> siteVOs) { }

	@Override
	public void editSiteListenerCallBack(boolean result) { }

	@Override
	public void deleteSiteListenerCallBack(boolean result) { }
	
	/**
	 * <dl>
	 *    <dt>getDefaultSiteCallBack(SiteVO)</dt>
	 *    <dd>Description:查询默认地址回调</dd>
	 *    <dd>@param siteVO</dd>
	 * </dl>
	 */
	@Override
	public void getDefaultSiteCallBack(SiteVO siteVO) {
		// A null default address leaves siteVO as it was, so the user has to pick one before
		// ordering.
		if(siteVO != null){
			this.siteVO = siteVO;
			initDefaultSite(siteVO);
		}
	}

	@Override
	public void getProviceCityAreaCallBack(List<PcaVO> list) { }

	private void initDefaultSite(SiteVO siteVO) {
		tv_takeProduct_name.setText(siteVO.getLinkman());
		tv_takeProduct_phone.setText(siteVO.getMobile());
		tv_takeProduct_address.setText(siteVO.getRegion() + "\t" + siteVO.getAddress());
	}

	@Override
	public void onRequestFailed(String errorType, String msg, String code) {
		// With no active network a fixed connection message is shown instead of the server
		// message; the loading indicator is dismissed in both cases.
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext,
					"网络异常,请检查是否有网络连接");
		}else {
			T.showShort(mContext, msg);
		}
		
		disCustomLoading();
	}
	
	/**
	 * <dl>
	 *    <dt>goSite(View)</dt>
	 *    <dd>Description:收货地址</dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.of_take_product_rl)
	private void goSite(View view){
		Intent goSiteAction = new Intent(this,SiteActivity.class);
		// The returned address is handled in onActivityResult under ORDERAFFIRM_SITE_RESULT.
		goSiteAction.putExtra("affirm_order_action_flag","affirm_order_action");
		startActivityForResult(goSiteAction, ORDERAFFIRM_REQUEST);
	}
	
	
	/**
	 * <dl>
	 *    <dt>goLogistics(View)</dt>
	 *    <dd>Description:选择物流方式</dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.of_pay_way_rl)
	private void goLogistics(View view){
		// The companies depend on the address's county, so an address must be set first.
		if(!checkParam()) return;
		Intent goLogisticsAction = new Intent(this,ChooseLogisticsActivity.class);
		// The current address goes along to the logistics screen.
		goLogisticsAction.putExtra(ORDERAFFIRM_SITE, siteVO);
		startActivityForResult(goLogisticsAction, ORDERAFFIRM_REQUEST);
	}
	
	
	/**
	 * <dl>
	 *    <dt>useGoldNote(View)</dt>
	 *    <dd>Description:使用金券</dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.of_goldnote_rl)
	public void useGoldNote(View view){
		Intent goldNoteAction = new Intent(this,MemberGoldNoteActivity.class); 
		// The reply brings price, count and ids, read under ORDERAFFIRM_GOLDNOTE_RESULT.
		goldNoteAction.putExtra("mg_action_flag",MemberGoldNoteActivity.ACTION_USE); 
		startActivityForResult(goldNoteAction, ORDERAFFIRM_REQUEST);
	}
	
	/**
	 * <dl>
	 *    <dt>showProductList(View)</dt>
	 *    <dd>Description:展示产品列表</dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.of_show_product_rl)
	public void showProductList(View view){
		Bundle tolleyListData = new Bundle();
		// The whole selected list is passed, not just the three items shown here.
		tolleyListData.putSerializable(ORDERAFFIRM_TROLLEY_LIST, trolleyItemVOs);
		startActivity(TrolleyProductActivity.class, tolleyListData);
	}
	
	/**
	 * <dl>
	 *    <dt>back(View)</dt>
	 *    <dd>Description:返回></dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.ybg_head_back_llyt)
	private void back(View view){
		finish();
	}
	
	/**
	 * <dl>
	 *    <dt>enterOrder(View)</dt>
	 *    <dd>Description:创建订单</dd>
	 *    <dd>@param view</dd>
	 * </dl>
	 */
	@OnClick(R.id.of_next_btn)
	public void enterOrder(View view){
		if(checkParam()){
			HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
			mParams.put("token", getToken());
			// The selected trolley ids are joined into one string by YbgUtils.addSubStrToTotalStr.
			mParams.put("trolleyIds", YbgUtils.addSubStrToTotalStr(trolleyVO.getSelectedTrolleyIdList()));
			if(goldNoteIds !=null){
				mParams.put("giftIds", goldNoteIds);
			}
			// checkParam has ensured siteVO is non-null at this point.
			mParams.put("addressId", siteVO.getId().toString());
			mParams.put("isSelfpick", isSelfpick.toString());
			mParams.put("orderremark", ce_remark.getText().toString());
			
			// The courier fields are sent only for delivery orders; dhLogisticsType tells the
			// default courier from a custom one.
			if(!isSelfpick){
				mParams.put("xyMyLogisticsCompany", "顺丰快递");
				mParams.put("dhLogisticsType", dhLogisticsType);
				mParams.put("dhLogisticsCompany", logisticsVO.getLname());
				mParams.put("dhLogisticsPhone", logisticsVO.getLphone());
				mParams.put("dhLogisticsAddress", logisticsVO.getLaddress()); 
			}
			
			orderOperateModel.addTrolleyToOrder(mParams);
		}
	}

	
	/**
	 * Only the address is checked; when it is missing, a toast asks for one and false is returned.
	 */
	private boolean checkParam(){
		boolean flag = true;
		if(siteVO == null){
			flag = false;
			T.showShort(mContext, "请选择一个收货地址");
		}
		return flag;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replies to any other request code are ignored here.
		if(requestCode == ORDERAFFIRM_REQUEST){
			if(resultCode == ORDERAFFIRM_GOLDNOTE_RESULT){
				// Example: price 30, count 2 shows "2张" and "-¥30" and sets the total to the
				// trolley total less 30; count 0 shows "未选择" with the returned price.
				goldNotePirce = data.getIntExtra("mg_goldnote_price", 0);
				goldNoteQuantity = data.getIntExtra("mg_goldnote_quantity", 0);
				goldNoteIds = data.getStringExtra("mg_goldnote_ids");
				
				if(goldNoteQuantity != 0){
					tv_goldnote_use.setText(goldNoteQuantity + "张");
					tv_goldnote_price.setText("-¥" + goldNotePirce);
				}else{
					tv_goldnote_use.setText("未选择");
					tv_goldnote_price.setText("-¥" + goldNotePirce);
					setTotalPirce(trolleyVO.getSelectedTrolleyTotalPrice() - goldNotePirce);
				}
				// The total is always worked out again from the trolley total, so choosing notes a
				// second time replaces the discount rather than adding to it.
				setTotalPirce(trolleyVO.getSelectedTrolleyTotalPrice() - goldNotePirce);
			} else if(resultCode == ORDERAFFIRM_SITE_RESULT){
					// The chosen address replaces the default and is redrawn in the same labels.
					siteVO = (SiteVO) data.getSerializableExtra("site_obj");
					initDefaultSite(siteVO);
			}else if(resultCode == ORDERAFFIRM_LOGISTICS_RESULT){
				// A flag that matches none of the three options leaves the logistics state as it
				// was.
				int flag = data.getIntExtra("choose_logistics_flag", -1);
				if(flag == ChooseLogisticsActivity.ONESELF_PICK){//自己取货
					// Any earlier courier choice stays in logisticsVO and dhLogisticsType, but it
					// is not sent because isSelfpick is true again.
					isSelfpick = true;
					tv_logistics.setText("线下自提");
				}else if(flag == ChooseLogisticsActivity.CUSTOM_LOGISTICS){//自定义物流
					logisticsVO = (LogisticsVO) data.getSerializableExtra("logistics_obj");
					isSelfpick = false;
					dhLogisticsType = CUSTOM_LOGISTICS;
					tv_logistics.setText(logisticsVO.getLname()+ "\t\t" + logisticsVO.getLphone());
				}else if(flag == ChooseLogisticsActivity.DEFAULT_LOGISTICS){//默认物流
					logisticsVO = (LogisticsVO) data.getSerializableExtra("logistics_obj");
					isSelfpick = false;
					dhLogisticsType = DEAFULT_LOGISTICS;
					tv_logistics.setText(logisticsVO.getLname()+ "\t\t" + logisticsVO.getLaddress() + "\t\t" +logisticsVO.getLphone());
				}
			}
		}
	}
	
	
	/**
	 * OrderOperateModel的接口回调
	 */
	
	
	@Override
	public void affirmOrderCallBack(OrderVO orderVO,boolean flag) {
		// When flag is false nothing happens here and the screen stays open.
		if(flag){
			//调用首付接口
			payFrist(orderVO);
		}
	}
	
	/**
	 * Sends the new order's id for the first payment; the reply comes to confirmPayFirst.
	 */
	private void payFrist(OrderVO orderVO) {
		HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
		mParams.put("token", getToken());
		mParams.put("orderId", orderVO.getId().toString());
		
		orderOperateModel.payFirstMentOrder(mParams);
	}
	
	/**
	 * Of the order callbacks only affirmOrderCallBack and confirmPayFirst do anything; deleting,
	 * taking, final payment and cancelling do nothing here.
	 */
	@Override
	public void deleteOrder(boolean result,int position) { }


	@Override
	public void takeOrder(boolean result) { }

	
	//首付回调,金券已支付完毕或者现金已支付，直接跳到订单列表或者收银页面
	@Override
	public void confirmPayFirst(OrderVO orderVO,PayVO payVO, boolean isPayZero) {
		// When nothing is left to pay in cash, the order list opens; otherwise the PayVO goes to
		// the cashier screen.
		if(isPayZero){
			startActivity(OrderListActivity.class);
		}else{
			Bundle payData = new Bundle();
			payData.putSerializable("cashier_payment", payVO);
			startActivity(CashierActivity.class, payData);
		}
		// The screen closes on either path, so pressing back does not return to an order that has
		// already been placed.
		finish();
		
		//发消息通知购物车刷新数据
		YbgConstant.sendMsgRefreshTrolley();
		
	}

	@Override
	public void confirmPayFinal(OrderVO orderVO,PayVO payVO) {  }

	@Override
	public void cancelOrder(boolean result) {  }
}
