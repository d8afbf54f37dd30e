/*
 * Shows the personal-center tab: the member's name and avatar, a count badge on each of four
 * order-status icons, and entries that open orders, collections, footprints, gold notes and
 * settings. onCreateView binds the views, wraps the four icons in badges and calls initData.
 * initData either asks MemberModelImpl for the member and order counts or goes straight to the
 * logged-out state. The answer comes back through getMemeberAndOrderCount or onRequestFailed,
 * which set flag, and the click handlers read flag to send a logged-out user to LoginActivity. A
 * MemberMessage posted on EventBus runs initData again.
 */
package com.ixmeza.ybg_app.views.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnLoginListener;
import com.ixmeza.ybg_app.model.member.impl.MemberModelImpl;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderStatusCountVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.collect.CollectActivity;
import com.ixmeza.ybg_app.views.footprint.FootPrintActivity;
import com.ixmeza.ybg_app.views.goldnote.GoldNoteActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.mine.MineInfoActivity;
import com.ixmeza.ybg_app.views.mygoldnote.MyGoldNoteActivity;
import com.ixmeza.ybg_app.views.order.OrderListActivity;
import com.ixmeza.ybg_app.views.setting.SettingActivity;
import com.ixmeza.ybg_app.widget.badgeview.BadgeView;
import com.ixmeza.ybg_app.widget.imageview.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements OnLoginListener {
	/**
	 * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
	 * onDestroyView, so these fields are usable only while the view exists.
	 */
	@InjectView(R.id.mine_top_rl)
	RelativeLayout mineTopRl;
	@InjectView(R.id.mine_head_icon_iv)
	CircleImageView mineHeadIconIv;
	@InjectView(R.id.mine_username_tv)
	TextView mineUsernameTv;
	@InjectView(R.id.mine_order_all_ll)
	LinearLayout mineOrderAllLl;
	@InjectView(R.id.mine_first_pay_iv)
	ImageView mineFirstPayIv;
	@InjectView(R.id.mine_first_pay_ll)
	LinearLayout mineFirstPayLl;
	@InjectView(R.id.mine_final_pay_iv)
	ImageView mineFinalPayIv;
	@InjectView(R.id.mine_final_pay_ll)
	LinearLayout mineFinalPayLl;
	@InjectView(R.id.mine_wait_take_iv)
	ImageView mineWaitTakeIv;
	@InjectView(R.id.mine_wait_take_ll)
	LinearLayout mineWaitTakeLl;
	@InjectView(R.id.mine_end_comp_iv)
	ImageView mineEndCompIv;
	@InjectView(R.id.mine_have_comp_ll)
	LinearLayout mineHaveCompLl;
	@InjectView(R.id.mine_collect_rl)
	RelativeLayout mineCollectRl;
	@InjectView(R.id.mine_printsite_rl)
	RelativeLayout minePrintsiteRl;
	@InjectView(R.id.mine_goldnote_rl)
	RelativeLayout mineGoldnoteRl;
	@InjectView(R.id.mine_goldnote_exchange_rl)
	RelativeLayout mineGoldnoteExchangeRl;
	@InjectView(R.id.mine_setting_rl)
	RelativeLayout mineSettingRl;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Badges over the four order-status icons, created anew in each initView; being static, they
	 * are shared by every MineFragment instance and point at the icons of the fragment whose view
	 * was created last.
	 */
	private static BadgeView bdv_first_pay, bdv_final_pay, bdv_wait_take,
			bdv_have_comp;
	/**
	 * Holds the member from the last successful answer; setDataToView reads it only while flag is
	 * true.
	 */
	private MemberVO memberVO;
	/**
	 * Set true by any successful member answer and false by the empty-token and failure paths;
	 * setDataToView and both goActivity overloads branch on it.
	 */
	private boolean flag;// 是否登录
	private MemberModel memberModer;  
	private MyApplication myApplication;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, null);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			View top_view = view.findViewById(R.id.top_view);
			if (top_view != null) {
				top_view.setVisibility(View.GONE);
			}
		}
		myApplication = (MyApplication) getActivity().getApplication();
		// The model is given this fragment as its listener, and initData, reached through initView
		// below, needs the model to exist already.
		memberModer = new MemberModelImpl(this, mContext);
		// Registration is undone in onDestroyView, so no event arrives while the view fields are
		// reset to null, and a view created again registers again.
		EventBus.getDefault().register(this);
		// Injection must come before initView, because the badges wrap the injected icon views and
		// would otherwise get null.
		ButterKnife.inject(this, view);
		initView();
		setListener();
		return view;
	}

	private void setListener() {
	}

	private void initView() {
		// Each BadgeView is tied to one icon, and new ones are made on every view creation so they
		// attach to the current icons.
		bdv_first_pay = new BadgeView(mContext, mineFirstPayIv);
		bdv_final_pay = new BadgeView(mContext, mineFinalPayIv);
		bdv_wait_take = new BadgeView(mContext, mineWaitTakeIv);
		bdv_have_comp = new BadgeView(mContext, mineEndCompIv);
		initData();
	}

	/**
	 * A non-empty token starts an asynchronous request answered by getMemeberAndOrderCount or
	 * onRequestFailed. An empty token applies the logged-out state at once. Every path ends by
	 * updating the login judge, sending the token onward and stopping the loading indicator, except
	 * an answer that comes after the view is gone, which is dropped.
	 */
	private void initData() {
		if (!StringUtils.isEmpty(getToken())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("token", getToken());
			map.put("v", "2.0.0");
			map.put("client", "android");
			memberModer.getMember(map);
		} else {
			flag = false;
			setDataToView();
			hideBadgeView();
			myApplication.setLoginJudge(flag);
			YbgConstant.sendMsgForTrolley(getToken(), mContext);
			// 停止加载
			disCustomLoading();
		}
	}

	/**
	 * A positive quantity is shown as white text of size 10 on red in the top-right corner of the
	 * icon; for example, 3 shows "3". Zero or a negative count hides the badge, and hideBadgeView
	 * relies on this to clear all four.
	 */
	public void setBadgeView(BadgeView badgeView, int quantity) {
		if (quantity > 0) {
			badgeView.setText(quantity + "");
			badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			badgeView.setTextColor(Color.WHITE);
			badgeView.setBadgeBackgroundColor(Color.RED);
			badgeView.setTextSize(10f);
			badgeView.setBadgeMargin(0, 0);// 右 上
			badgeView.show();
		} else {
			badgeView.hide();
		}

	}

	/**
	 * Only statuses 1, 4, 5 and 6 are read, in the same order as the four icons from first pay to
	 * the last block.
	 */
	private void setOrderStatusCount(OrderStatusCountVO orderStatusCountVO) {
		setBadgeView(bdv_first_pay, orderStatusCountVO.getOrder_status_1());
		setBadgeView(bdv_final_pay, orderStatusCountVO.getOrder_status_4());
		setBadgeView(bdv_wait_take, orderStatusCountVO.getOrder_status_5());
		setBadgeView(bdv_have_comp, orderStatusCountVO.getOrder_status_6());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// Called when a MemberMessage is posted
	public void onEvent(MemberMessage messageEntity) {
		// Only a message asking for a refresh acts. It shows the loading indicator, which every
		// initData path later stops unless the view is gone, and reloads the member and counts.
		if (messageEntity.isRefreshMineInfo()) {
			startCustomLoading(getActivity());
			initData();
		}
	}

	@Override
	public void login(MemberVO member, String token) {

	}

	@Override
	public void getMemeberAndOrderCount(MemberVO member, OrderStatusCountVO orderCount) {
		// An answer that comes after the view is gone (the tab left) is dropped.
		if (getView() == null) {
			return;
		}
		// flag turns true even when member or orderCount is null; in that case the name, avatar
		// and badges keep what they showed before, while the login judge is still updated.
		flag = true;
		if (member != null && orderCount != null) {
			this.memberVO = member;
			getMemberInfoPutShp(memberVO, null);
			setOrderStatusCount(orderCount);
			setDataToView();
		}
		// 更新全局的视图
		myApplication.setLoginJudge(flag);
		// 加购物车数量发送到购物模块
		YbgConstant.sendMsgForTrolley(getToken(), mContext);
		// 停止加载
		disCustomLoading();
	}

	private void setDataToView() {
		if (flag) { // 已登录
			mineUsernameTv.setText(memberVO.getUsername());
			// Loads the avatar URL and shows the default icon while loading, for an empty URL and
			// on failure. It caches on disk but not in memory, subsamples by an integer factor and
			// decodes as RGB_565, which takes two bytes per pixel instead of four.
			imageLoader.displayImage(memberVO.getIcon(), mineHeadIconIv,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(R.mipmap.def_icon_ic)
							.showImageForEmptyUri(
									R.mipmap.def_icon_ic)
							.showImageOnFail(
									R.mipmap.def_icon_ic)
							.cacheInMemory(false).cacheOnDisc(true)
							.resetViewBeforeLoading(true)
							.considerExifParams(true)
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565).build());
		} else {
			mineUsernameTv.setText("请登录");
			mineHeadIconIv.setImageResource(R.mipmap.default_head_icon);
		}

	}

	@OnClick(R.id.mine_top_rl)
	public void headIcon(View view) {
		goActivity(MineInfoActivity.class);
	}

	@OnClick(R.id.mine_order_all_ll)
	public void allOrder(View view) {
		goActivity(OrderListActivity.class);
	}

	/**
	 * Unlike the other entries, settings open through startActivity directly, so they are
	 * reachable while logged out.
	 */
	@OnClick(R.id.mine_setting_rl)
	public void setting(View view) {
		startActivity(SettingActivity.class);
	}

	@OnClick(R.id.mine_collect_rl)
	public void collect(View view) {
		goActivity(CollectActivity.class);
	}

	@OnClick(R.id.mine_printsite_rl)
	public void printSite(View view) {
		goActivity(FootPrintActivity.class);
	}

	@OnClick(R.id.mine_goldnote_rl)
	public void goldNote(View view) {
		goActivity(MyGoldNoteActivity.class);
	}

	@OnClick(R.id.mine_goldnote_exchange_rl)
	public void goldNoteEx(View view) {
		goActivity(GoldNoteActivity.class);
	}

	/**
	 * The four status containers open OrderListActivity with order_Sift_position 1 to 4, in the
	 * order first pay, final pay, wait take, have comp; allOrder passes no bundle.
	 */
	@OnClick(R.id.mine_first_pay_ll)
	public void goFirstPayOrder(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("order_Sift_position", 1);
		goActivity(OrderListActivity.class, bundle);
	}

	@OnClick(R.id.mine_final_pay_ll)
	public void goFinalPayOrder(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("order_Sift_position", 2);
		goActivity(OrderListActivity.class, bundle);
	}

	@OnClick(R.id.mine_wait_take_ll)
	public void goWaitTakeOrder(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("order_Sift_position", 3);
		goActivity(OrderListActivity.class, bundle);
	}

	@OnClick(R.id.mine_have_comp_ll)
	public void goHaveCompOrder(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("order_Sift_position", 4);
		goActivity(OrderListActivity.class, bundle);
	}

	/**
	 * Opens c only while flag says logged in; otherwise LoginActivity opens instead, and c is not
	 * passed on.
	 */
	private void goActivity(Class c) {
		if (flag) {
			startActivity(c);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	/**
	 * Makes the same check with extras; when logged out, the bundle is dropped and LoginActivity
	 * gets no extras.
	 */
	private void goActivity(Class c, Bundle bundle) {
		if (flag) {
			startActivity(c, bundle);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg,
			String errorCode) {
		// Returning here keeps setDataToView from touching view fields that ButterKnife.reset has
		// set to null.
		if (getView() == null) {
			return;
		}
		// When YbgUtils.getActiveNetwork returns null, a fixed network-error toast replaces
		// errorMsg. Either way the fragment then falls back to the same logged-out state as
		// initData's empty-token path.
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else {
			T.showShort(mContext, errorMsg);
		}
		flag = false;
		setDataToView();
		hideBadgeView();
		myApplication.setLoginJudge(flag);
		// 加购物车数量发送到购物模块
		YbgConstant.sendMsgForTrolley(getToken(), mContext);
		// 停止加载
		disCustomLoading();
	}

	private void hideBadgeView() {
		// Passing 0 makes setBadgeView hide each badge.
		setBadgeView(bdv_first_pay, 0);
		setBadgeView(bdv_final_pay, 0);
		setBadgeView(bdv_wait_take, 0);
		setBadgeView(bdv_have_comp, 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		ButterKnife.reset(this);
	}

}
