/*
 * Shows the user's shopping trolley and lets them change item quantities, delete one item or all
 * items, and go on to order confirmation. onCreate passes the activity to TrolleyModelImpl as its
 * listener, registers with EventBus, wires the views and then requests the trolley; the overridden
 * OnTrolleyListener methods receive the results, update the views and dismiss the loading
 * indicator. Quantity taps from TrolleyAdapter arrive in onClick(View, TrolleyItemVO, int, int),
 * which stores the row position and pending quantity in fields so that editTrolleryCallBack can
 * apply them once the server accepts the edit. A TrolleyMessage with refresh set reloads the
 * trolley, and onDestroy undoes the EventBus registration.
 */
package com.ixmeza.ybg_app.views.trolley;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.TrolleyMessage;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.trollery.OnTrolleyListener;
import com.ixmeza.ybg_app.model.trollery.TrolleyModel;
import com.ixmeza.ybg_app.model.trollery.impl.TrolleyModelImpl;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyItemVO;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.order.OrderAffirmActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.trolley.adapter.TrolleyAdapter;
import com.ixmeza.ybg_app.widget.dialog.CustomInputDialog;
import com.ixmeza.ybg_app.widget.dialog.CustomMessageDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TrolleyActivity extends BaseActivity implements View.OnClickListener, OnCustomClickListener<TrolleyItemVO>, OnTrolleyListener {
	private ListView pg_trolley;
	private ImageView back;
	/**
	 * Last trolley loaded with a non-empty selected list; checkout, clear-all and quantity edits
	 * all read their ids and items from it.
	 */
	private TrolleyVO trolley;
	private TrolleyModel trolleryModel;
	private TextView tv_total_price, tv_clean_all;
	private TrolleyAdapter trolleyAdapter;
	private Button btn_sale, btn_isnot;
	private RelativeLayout rl_bottom, ll_is;// 底部结算按钮布局
	private LinearLayout ll_isnot; // 购物车为空时显示布局
	private Animation mAnimation;
	private ArrayList<TrolleyItemVO> trolleryItemVOs;
	/**
	 * trolleyPosition and editQuantity hold a single pending edit: they are set before an edit
	 * request and read in editTrolleryCallBack, so a later tap before the reply replaces them.
	 */
	private int trolleyPosition;
	private int editQuantity;
	public static final String IS_DAHUO_FLAG = "isDahuo_flag";//标示是否是大货
	public static final String OBJECT_TROLLEY_FLAG = "object_trolley_flag";//标示商品信息实体类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_trolley);
		setTranslucentStatus(this);
		trolleryModel = new TrolleyModelImpl(this, mContext);
		// Registration lets onEvent(TrolleyMessage) receive refresh messages; it must be matched
		// by the unregister in onDestroy.
		EventBus.getDefault().register(this);
		initView();
		setListener();
		// Runs last because its replies write to the views found in initView.
		getTrolleyData();
	}
	/**
	 * Shows the loading indicator, builds the shared parameter map, adds the token and asks the
	 * model for the trolley; the reply arrives in getTrollery or onRequestFailed, and both dismiss
	 * the indicator.
	 */
	private void getTrolleyData() {
		startCustomLoading(this);
		HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
		mParams.put("token", getToken());
		trolleryModel.getTrollery(mParams);	
	}
	private void setListener() {
		btn_sale.setOnClickListener(this);
		btn_isnot.setOnClickListener(this);
		tv_clean_all.setOnClickListener(this);
		back.setOnClickListener(this);
		// Tapping a row opens the product page, passing the item's product id under "goodsId".
		pg_trolley.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TrolleyItemVO trolleyItemVO = (TrolleyItemVO) parent
						.getAdapter().getItem(position);
				Bundle goProductData = new Bundle();
				goProductData.putLong("goodsId", trolleyItemVO.getProductId());
				startActivity(ProductDetailActivity.class, goProductData);
			}
		});
	}
	
	private void initView() {
		pg_trolley = (ListView) findViewById(R.id.trolley_gv);
		tv_total_price = (TextView) findViewById(R.id.trolley_total_price);
		btn_sale = (Button) findViewById(R.id.trolley_enter_bt);
		rl_bottom = (RelativeLayout) findViewById(R.id.trolley_bottom_rl);
		ll_is = (RelativeLayout) findViewById(R.id.trolley_is_ll);
		ll_isnot = (LinearLayout) findViewById(R.id.trolley_isnot_ll);
		btn_isnot = (Button) findViewById(R.id.trolley_isnot_btn);
		tv_clean_all = (TextView) findViewById(R.id.trolley_clean_all_tv);
		back = (ImageView) findViewById(R.id.trolley_back);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		rl_bottom.setAnimation(mAnimation);
	}


	@Override
	public void addTrolleryCallBack(boolean flag) {
		
	}

	@Override
	public void getTrollery(TrolleyVO trolleryVO) {
		// A null trolley or an empty selected list shows the empty-trolley layout instead of the
		// list and bottom bar.
		if (null != trolleryVO&&trolleryVO.getSelectedTrolleyList().size()>0) {
			trolley = trolleryVO;
			tv_total_price.setText(trolley.getTotalPriceStr()+"元");
			ll_is.setVisibility(View.VISIBLE);
			ll_isnot.setVisibility(View.GONE);
			setDataOfTrolleyGV();
		} else {
			ll_is.setVisibility(View.GONE);
			ll_isnot.setVisibility(View.VISIBLE);
		}
		disCustomLoading();
	}

	/**
	 * Builds a new adapter on every load and labels the checkout button with the item count, e.g.
	 * three items give "结算(3)".
	 */
	private void setDataOfTrolleyGV() {
		trolleryItemVOs = new ArrayList<TrolleyItemVO>();
			
			if(trolley.getSelectedTrolleyList()!=null){
				trolleryItemVOs = trolley.getSelectedTrolleyList();
				trolleyAdapter = new TrolleyAdapter(mContext, trolleryItemVOs);
				pg_trolley.setAdapter(trolleyAdapter);
				trolleyAdapter.setOnCustomClickListener(this);
				btn_sale.setText("结算(" + trolleryItemVOs.size() + ")");
			}
	}

	/**
	 * On success writes the pending quantity into the list item at trolleyPosition and takes the
	 * server's total both as display text and as a parsed double; notifyDataSetChanged runs either
	 * way, so the rows are redrawn from the list data.
	 */
	@Override
	public void editTrolleryCallBack(boolean flag, String totalPirce) {
		if(flag){
			trolleryItemVOs.get(trolleyPosition).setQuantity(editQuantity);
			trolley.setTotalPriceStr(totalPirce);
			trolley.setSelectedTrolleyTotalPrice(Double.valueOf(totalPirce));
			tv_total_price.setText(totalPirce+"元");
		}
		trolleyAdapter.notifyDataSetChanged();
		disCustomLoading();
	}

	@Override
	public void deleteTrolleryCallBack(boolean flag) {
		if(flag){
			getTrolleyData();//重新获取购物车
		}
		// The count update is posted to the calling thread's Looper and runs 200 ms later, whether
		// or not the delete succeeded.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				YbgConstant.sendMsgForTrolley(getToken(), mContext);//通知更新购物车数量
			}
		}, 200);
		disCustomLoading();
	}

	/**
	 * Same flow as a single delete, except the loading indicator is dismissed before the reload
	 * starts.
	 */
	@Override
	public void deleteAllTrolleryCallBack(boolean flag) {
		disCustomLoading();
		if(flag){
			getTrolleyData();//重新获取购物车
		}
		
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				YbgConstant.sendMsgForTrolley(getToken(), mContext);//通知更新购物车数量
			}
		}, 200);
	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
		// With no active network a fixed network-error text is shown; otherwise the server's
		// message is shown.
		if(YbgUtils.getActiveNetwork(mContext)==null){
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		}else{
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == btn_sale.getId()){
			goOrderAffirmPage();
		}
		if(v.getId() == btn_isnot.getId()){
			finish();
		}
		// Clear-all asks for confirmation, then joins every selected id with
		// YbgUtils.addSubStrToTotalStr into "removeIds".
		if(v.getId() == tv_clean_all.getId()){
			CustomMessageDialog customMessageDialog = new CustomMessageDialog(this, "\t\t确认清空全部购物车?\t\t");
			customMessageDialog.setDialogCallback(new CustomMessageDialog.Dialogcallback() {
				
				@Override
				public void dialogdo(boolean flag) {
					if(flag){
						String longStr = YbgUtils.addSubStrToTotalStr(trolley.getSelectedTrolleyIdList());
						HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
						mParams.put("token", getToken());
						mParams.put("removeIds", longStr);
						trolleryModel.deleteAllTrollery(mParams);
					}
					
				}
			});
			customMessageDialog.show();
			
		}
		if(v.getId() == back.getId()){
			finish();
		}
		
	}
	
	/**
	 * isDahuo stays true only when no selected item is XiaoYang or MiYang; the loop stops at the
	 * first such item, e.g. items [DH, MY] give false. The whole trolley travels to the next page
	 * as a Serializable.
	 */
	private void goOrderAffirmPage() {
		boolean isDahuo = true;
		for(TrolleyItemVO trolleyItem : trolley.getSelectedTrolleyList()){
			if(trolleyItem.isXiaoYang()||trolleyItem.isMiYang()){
				isDahuo = false;
				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable(OBJECT_TROLLEY_FLAG, trolley);
		bundle.putBoolean(IS_DAHUO_FLAG, isDahuo);
		startActivity(OrderAffirmActivity.class, bundle);
		
	}

	/*******************************************以下为编辑框监听*************************/
	/**
	 * @param item 被点击控件
	 * @param trolleryItemVO 当前商品
	 * @param position 被点击位置
	 * @param which 用户点击那一项
	 */
	@Override
	public void onClick(View item, TrolleyItemVO trolleryItemVO, int position, int which) {
		
		trolleyPosition = position;
		// The clicked view is the row's quantity TextView, and its text is parsed as the current
		// quantity.
		int curQuantity = Integer.parseInt(((TextView) item).getText().toString());
		editQuantity = curQuantity;
		
		// 增加数量
		if (which == TrolleyAdapter.TROLLEY_ADD) {
			editQuantity = addTrolleyQuantity(curQuantity, trolleryItemVO, (TextView) item);
			((TextView) item).setText("" + editQuantity);
			// A request is sent only when the step changed the value, so pressing + on an XY item
			// already at 99 sends nothing.
			if(editQuantity != curQuantity)
			editQuantityRequest(trolleryItemVO);
		}
		
		// 减少数量
		if (which == TrolleyAdapter.TROLLEY_SUB) {
			editQuantity = subTrolleyQuantity(curQuantity, trolleryItemVO, (TextView) item);
			((TextView) item).setText("" + editQuantity);
			if(editQuantity != curQuantity)
			editQuantityRequest(trolleryItemVO);
		}
		
		// 输入数量
		if (which == TrolleyAdapter.TROLLEY_EDIT) {
			// The input dialog is asynchronous, so this returns editQuantity as it stands when the
			// dialog opens, which is curQuantity; the callback later sets editQuantity, updates
			// the text and sends the request.
			editQuantity = editTrolleyQuantity(trolleryItemVO, (TextView) item, curQuantity);
		}
		
		// 删除商品
		if (which == TrolleyAdapter.TROLLEY_DEL) {
			delTrolleyRequest(trolleryItemVO);
		}
	}
	/**
	 * After confirmation, sends the item's id both as "removeId" and as "selectedIds"; the reply
	 * goes to deleteTrolleryCallBack.
	 */
	private void delTrolleyRequest(final TrolleyItemVO trolleryItemVO){
		CustomMessageDialog cmd = new CustomMessageDialog(this, "\t\t\t确认删除?\t\t\t");
		cmd.setDialogCallback(new CustomMessageDialog.Dialogcallback() {
			
			@Override
			public void dialogdo(boolean flag) {
				if(flag){
					HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
					mParams.put("token", getToken());
					mParams.put("removeId",  trolleryItemVO.getId().toString());
					mParams.put("selectedIds", trolleryItemVO.getId().toString());
					trolleryModel.deleteTrollery(mParams);
				}
				
			}
		});
		cmd.show();
	}
	/**
	 * Reads the quantity from the editQuantity field rather than from a parameter, so callers set
	 * that field first; "ids" carries every selected id joined together.
	 */
	private void editQuantityRequest(TrolleyItemVO trolleryItemVO){
		startCustomLoading(this);
		HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
		mParams.put("token", getToken());
		mParams.put("id",  trolleryItemVO.getId().toString());
		mParams.put("quantity", ""+editQuantity);
		mParams.put("ids", YbgUtils.addSubStrToTotalStr(trolley.getSelectedTrolleyIdList()));
		trolleryModel.editTrollery(mParams);
	}
	private int editTrolleyQuantity(final TrolleyItemVO trolleryItemVO, final TextView item, final int curQuantity) {
		CustomInputDialog cid = new CustomInputDialog(this);
		cid.setDialogCallback(new CustomInputDialog.Dialogcallback() {
			
			@Override
			public void dialogdo(String string) {
				// The dialog text is parsed as an int before clamping.
				int newQuantity = Integer.parseInt(string);
				editQuantity = newQuantity;
				
				// Typed-input limits: XY from 1 to 99; MY at least 2 (1 for PURE_FABRIC) and at
				// most 29; DH in 米 from 30 to 9999; other DH from 1 to 99. For example, MY
				// non-fabric input 1 becomes 2, and input 40 becomes 29.
				if ("XY".equals(trolleryItemVO.getSizeType())) {
					if (newQuantity > 99) {
						editQuantity = 99;
					}
					if (newQuantity < 1) {
						editQuantity = 1;
					}
				}
				if ("MY".equals(trolleryItemVO.getSizeType())) {
					if(!"PURE_FABRIC".equals(trolleryItemVO.getProductObjectType())){
						if (newQuantity < 2) {
							editQuantity = 2;
						}
					}else{
						if (newQuantity < 1) {
							editQuantity = 1;
						}
					}
					if (newQuantity > 29) {
						editQuantity = 29;
					}
				}
				if ("DH".equals(trolleryItemVO.getSizeType())) {
					if (!trolleryItemVO.getSaleunit().equals(
							"米")) {
						if (newQuantity > 99) {
							editQuantity = 99;
						}
						if (newQuantity < 1) {
							editQuantity = 1;
						}
					} else {
						if (newQuantity > 9999) {
							editQuantity = 9999;
						}
						if (newQuantity < 30) {
							editQuantity = 30;
						}
					}
				}
				// The clamped value is shown, and a request goes out only when it differs from the
				// quantity shown before the dialog opened.
				item.setText("" + editQuantity);
				if (editQuantity != curQuantity) {
					editQuantityRequest(trolleryItemVO);
				}
			}
		});
		cid.show();
		return editQuantity;
	}
	/**
	 * Steps down by one unless already at the floor: XY 1, MY 2 (1 for PURE_FABRIC), DH sold in 米
	 * 30, other DH 1. For example, DH in 米 at 31 becomes 30, and at 30 stays 30. Other size types
	 * are returned unchanged, and DH items need a non-null sale unit.
	 */
	private int subTrolleyQuantity(int curQuantity,
			TrolleyItemVO trolleryItemVO, TextView item) {
		if ("XY".equals(trolleryItemVO.getSizeType())) {
			if (curQuantity > 1) {
				curQuantity--;
			}
		}
		if ("MY".equals(trolleryItemVO.getSizeType())) {
			if(!"PURE_FABRIC".equals(trolleryItemVO.getProductObjectType())){
				if (curQuantity > 2) {
					curQuantity--;
				}
			}else{
				if (curQuantity > 1) {
					curQuantity--;
				}
			}
			
		}
		if ("DH".equals(trolleryItemVO.getSizeType())) {
			if (trolleryItemVO.getSaleunit().equals("米")) {
				if (curQuantity > 30) {
					curQuantity--;
				}
			} else {
				if (curQuantity > 1) {
					curQuantity--;
				}
			}
		}
		return curQuantity;
	}
	/**
	 * Steps up by one unless already at the cap: XY 99, MY 29, DH sold in 米 9999, other DH 99. For
	 * example, MY at 29 stays 29. Other size types are returned unchanged.
	 */
	private int addTrolleyQuantity(int curQuantity,
			TrolleyItemVO trolleryItemVO, TextView item) {
		if ("XY".equals(trolleryItemVO.getSizeType())) {
			if (curQuantity < 99)
				curQuantity++;
		}
		if ("MY".equals(trolleryItemVO.getSizeType())) {
			if (curQuantity < 29)
				curQuantity++;
		}
		if ("DH".equals(trolleryItemVO.getSizeType())) {
			if (trolleryItemVO.getSaleunit().equals("米")) {
				if (curQuantity < 9999)
					curQuantity++;
			} else {
				if (curQuantity < 99)
					curQuantity++;
			}
		}
		return curQuantity;
	}
	/**
	 * EventBus delivers TrolleyMessage posts to this onEvent method by its name and parameter
	 * type; the trolley is reloaded only when the message asks for a refresh.
	 */
	public void onEvent(TrolleyMessage trolleyMessage){
		if(trolleyMessage.isRefresh()){
			getTrolleyData();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
