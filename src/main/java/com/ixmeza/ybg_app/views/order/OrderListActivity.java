/*
 * Shows the user's orders in a list that five status tabs filter, that pulling down reloads and
 * that pulling up extends page by page. Each load goes through OrderModel.getOrders with the
 * shared mParams map, and the answer comes back in getOrders or onRequestFailed. Received orders
 * are appended to orderVOs, the list that OrderListAdapter displays. Row buttons arrive in
 * onClick, which confirms with a dialog and sends delete, cancel, receive or pay requests through
 * OrderOperateModel; those callbacks either drop one row or reload the current tab, as does an
 * OrderMessage posted on EventBus.
 */
package com.ixmeza.ybg_app.views.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.OrderMessage;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.order.OnOperateOrderListener;
import com.ixmeza.ybg_app.model.order.OnOrderListener;
import com.ixmeza.ybg_app.model.order.OrderModel;
import com.ixmeza.ybg_app.model.order.OrderOperateModel;
import com.ixmeza.ybg_app.model.order.impl.OrderModelImpl;
import com.ixmeza.ybg_app.model.order.impl.OrderOperateModelImpl;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.order.adapter.OrderListAdapter;
import com.ixmeza.ybg_app.views.payment.CashierActivity;
import com.ixmeza.ybg_app.widget.MyListView;
import com.ixmeza.ybg_app.widget.dialog.CustomEditTextDialog;
import com.ixmeza.ybg_app.widget.dialog.CustomMessageDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OnCustomClickListener<OrderVO>,OnOperateOrderListener,OnOrderListener{

    /**
     * Intent extra holding the index of the tab to open, 0 to 4 in the order of siftTvs; init uses
     * it directly as an array index.
     */
    public static final String ORDER_SIFT_POSITION = "order_Sift_position";

    @InjectView(R.id.ol_lv)  MyListView olLv;
    @InjectView(R.id.ol_psc) PullToRefreshScrollView olPsc;
    @InjectView(R.id.ol_sift_all_tv)  TextView olSiftAllTv;
    @InjectView(R.id.ol_sift_first_tv)  TextView olSiftFirstTv;
    @InjectView(R.id.ol_sift_final_tv)  TextView olSiftFinalTv;
    @InjectView(R.id.ol_sift_waitsend_tv)  TextView olSiftWaitsendTv;
    @InjectView(R.id.ol_sift_havesend_tv)  TextView olSiftHavesendTv;
    @InjectView(R.id.ol_select_line)  View olSelectLine;

    private OrderListAdapter orderListAdapter;
    private OrderModel orderModel;
    private OrderOperateModel orderOperateModel;
    /**
     * Last page whose orders arrived; loadMoreData asks for page + 1, and getOrders copies the
     * requested page back from mParams only when orders come back.
     */
    private Integer page = 1;
    /**
     * Request parameters reused by initData and loadMoreData, so the token, page and status filter
     * from the last call stay in the map for the next one.
     */
    private HashMap<String,String> mParams;
    /**
     * The adapter holds this same list as its data, so it is only ever changed in place.
     */
    private ArrayList<OrderVO> orderVOs = new ArrayList<>();
    TextView [] siftTvs;
    /**
     * Status filter sent for each tab, in the same order as siftTvs; "all" sends no orderstatus
     * parameter at all.
     */
    String [] siftStrs = new String[]{"all","1","4","5","6"};
    private int isPosition = 0;
    /**
     * Filter of the tab shown now, reused by pull-down refresh and by every reload after an order
     * operation or event.
     */
    private String curStatus = "all";
    /**
     * One fifth of the screen width: the width of the underline and the step between tab positions
     * in init.
     */
    private int line_width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTranslucentStatus(this);
        // Views must be injected before init, which reads them.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The models are created before init because init already starts the first request through
        // orderModel.
        orderModel = new OrderModelImpl(this,mContext);
        orderOperateModel = new OrderOperateModelImpl(this,mContext);
        init();
        // setListener needs siftTvs, which init builds; initGridView runs last, which is why
        // initData checks the adapter for null.
        setListener();
        initGridView();
    }

    private void init(){
        startCustomLoading(this);
        // Defaults to tab 0 when the extra is absent.
        isPosition = getIntent().getIntExtra(ORDER_SIFT_POSITION,0);
        siftTvs = new TextView[]{olSiftAllTv,olSiftFirstTv,olSiftFinalTv,olSiftWaitsendTv,olSiftHavesendTv};
        //将传入位置的标签设为选中状态
        siftTvs[isPosition].setTextColor(getResources().getColor(R.color.gd_font_color_5));
        //设置标签宽度
        line_width = (getWindowManager().getDefaultDisplay().getWidth())/siftTvs.length;
        // The underline is sized to one tab width; requestLayout makes the changed layout params
        // take effect.
        olSelectLine.getLayoutParams().width = line_width;
        olSelectLine.requestLayout();
        curStatus = siftStrs[isPosition];
        if(isPosition != 0){
            // For example a 1080-pixel-wide screen gives line_width 1080 / 5 = 216, and opening on
            // tab 2 shifts the underline to 216 * 2 = 432.
            float tagerX = line_width * isPosition;
            olSelectLine.setTranslationX(tagerX);
            initData(siftStrs[isPosition]);
        }else{
            initData("all");
        }
    }


    private void setListener(){
        olPsc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull waits 500 ms before requesting; the pull indicator stays until
                // getOrders or onRequestFailed calls onRefreshComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(curStatus);
                    }
                },500);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-up only appends the next page and keeps the current tab's filter,
                        // since mParams still holds it.
                        loadMoreData();
                    }
                },500);
            }
        });
        olLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens OrderDetailActivity for the tapped order, passing its order number under
                // "order_number_flag".
                OrderVO orderVO = (OrderVO) parent.getAdapter().getItem(position);
                Bundle orderDetailData = new Bundle();
                orderDetailData.putString("order_number_flag",orderVO.getOrdernumber());
                startActivity(OrderDetailActivity.class,orderDetailData);
            }
        });
        for(int i = 0,len = siftTvs.length;i<len; i++){
            // Copied into a final local so each listener keeps its own tab index.
            final int position = i;
            siftTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCustomLoading(OrderListActivity.this);
                    // The underline slides to the tapped tab's own x over 100 ms, while the first
                    // placement in init uses line_width * index.
                    float tagerX = v.getX();
                    ViewPropertyAnimator.animate(olSelectLine).translationX(tagerX).setDuration(100);
                    siftTvs[position].setTextColor(getResources().getColor(R.color.gd_font_color_5));
                    // Highlights the tapped tab and sets the other four back to the normal colour.
                    cleanTvColor(position);
                    initData(siftStrs[position]);
                    // initData takes the filter as an argument, so setting curStatus after the
                    // request starts does not change what is asked for.
                    curStatus = siftStrs[position];
                }
            });
        }
    }

    private void cleanTvColor(int position){
        for(int i = 0,len = siftTvs.length;i<len; i++){
            if(i!=position) {
                siftTvs[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
            }
        }
    }


    /**
     * 输入订单处理状态
     * @param orderSift
     *
     */
    private void initData(String orderSift) {
        // orderVOs is the same list object held by the adapter, so it is cleared in place rather
        // than replaced, and the adapter told at once (it is made after the first call).
        orderVOs.clear();
        if(orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
        // Every new load starts at page 1 again; the page field is confirmed from mParams when the
        // reply arrives.
        page = 1;
        if(mParams == null) {
            mParams = YbgConstant.getParamsByMap(mContext);
        }
        mParams.put("token",getToken());
        mParams.put("page",page.toString());
        // Because mParams is reused, the "all" tab must remove the orderstatus left by a
        // previously chosen tab.
        if(!"all".equals(orderSift)) {
            mParams.put("orderstatus",orderSift);
        }else {
            mParams.remove("orderstatus");
        }
        orderModel.getOrders(mParams);
    }

    @OnClick(R.id.order_my_back)
    public void back(){
        finish();
    }

    private void initGridView() {
        // The adapter gets the same orderVOs list that initData clears and getOrders fills, and
        // this activity receives its row-button clicks in onClick.
        orderListAdapter = new OrderListAdapter(mContext,orderVOs);
        orderListAdapter.setOnCustomClickListener(this);
        olLv.setAdapter(orderListAdapter);
    }

    @Override
    public void getOrders(List<OrderVO> orderVOList) {
        // Both the pull indicator and the loading indicator are ended first, whatever the reply
        // holds.
        olPsc.onRefreshComplete();
        disCustomLoading();
        if(orderVOList != null && orderVOList.size() > 0) {
            // Only a non-empty reply moves page forward to the requested page, so an empty reply
            // to a pull-up leaves page where it was and shows the no-orders notice instead.
            page = Integer.valueOf(mParams.get("page"));
            if (orderVOList.size() < 20) {
                orderVOs.addAll(orderVOList);
                orderListAdapter.notifyDataSetChanged();
            } else {
                orderVOs.addAll(orderVOList);
                orderListAdapter.notifyDataSetChanged();
            }
        }else{
            T.showShort(mContext,"暂无订单");
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOrderDetail(OrderVO ordervo, List<OrderItemVO> orderItemVOs, List<OrderDeliveryItemVO> orderDeliveryItemVOs, List<OrderLogVO> orderLogVOs) {

    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // Shows a connection message when there is no active network and the server's message
        // otherwise, then clears both indicators so the list can be pulled again.
        if(YbgUtils.getActiveNetwork(mContext)==null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else {
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
        olPsc.onRefreshComplete();
    }

    private  void loadMoreData(){
        // Does nothing until initData has created mParams. It then asks for the page after page
        // with the same filter; page moves on when its orders arrive, so a failed page is asked again.
        if(mParams != null){
            mParams.put("page",""+(page+1));
            orderModel.getOrders(mParams);
        }
    }

    @Override
    public void onClick(View item, final OrderVO orderVO, final int position, int which) {
        // which names the row button pressed; each case is tested on its own. Delete, cancel and
        // receive first ask for confirmation and send nothing when the dialog reports false.
        if(which==OrderListAdapter.DELETE_ORDER_FLAG){//删除订单
            CustomMessageDialog delTipDialog = new CustomMessageDialog(this, "\t\t\t\t\t删除订单?\t\t\t\t\t");
            delTipDialog.setDialogCallback(new CustomMessageDialog.Dialogcallback() {
                @Override
                public void dialogdo(boolean flag) {
                    if(flag){
                        startCustomLoading(OrderListActivity.this);
                        // A fresh map is built here, so the list's mParams with its page and
                        // filter stays untouched.
                        HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
                        mParams.put("id",orderVO.getId().toString());
                        mParams.put("token",getToken());
                        // position travels with the request and comes back in deleteOrder, which
                        // removes that row.
                        orderOperateModel.deteleOrder(mParams,position);
                    }
                }
            });
            delTipDialog.show();
        }
        if(which==OrderListAdapter.CANCEL_ORDER_FLAG){//取消订单
            CustomEditTextDialog cancelDialog = new CustomEditTextDialog(this,"\t\t\t\t\t\t取消订单?\t\t\t\t\t\t");
            cancelDialog.setDialogCallback(new CustomEditTextDialog.Dialogcallback() {
                @Override
                public void dialogdo(boolean flag,String msg) {
                    if(flag){
                        startCustomLoading(OrderListActivity.this);
                        HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
                        mParams.put("token",getToken());
                        mParams.put("id",orderVO.getId().toString());
                        // A reason is added only when the user typed one.
                        if(!StringUtils.isEmpty(msg)){mParams.put("reason",msg);}
                        orderOperateModel.cancelOrder(mParams);
                    }
                }
            });
            cancelDialog.show();
        }
        if(which==OrderListAdapter.TAKE_GOODS){//确定收货
            CustomMessageDialog takeOrderDialog = new CustomMessageDialog(this, "\t\t\t\t\t\t确认收货?\t\t\t\t\t\t");
            takeOrderDialog.setDialogCallback(new CustomMessageDialog.Dialogcallback() {
                                                  @Override
                                                  public void dialogdo(boolean flag) {
                                                      if (flag) {
                                                          // No loading indicator is shown for this request;
                                                          // the result arrives in takeOrder.
                                                          HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
                                                          map.put("token", getToken());
                                                          map.put("orderid", orderVO.getId().toString());
                                                          orderOperateModel.takeOrder(map);
                                                      }
                                                  }
                                              });
            takeOrderDialog.show();
        }
        if(which==OrderListAdapter.PAY_ORDER_FLAG){//去付款
            // The indicator is dismissed in confirmPayFirst for status "1" and right after opening
            // the detail for status "4"; only these two statuses are acted on.
            startCustomLoading(this);
            if("1".equals(orderVO.getOrderstatus())){//首付款
                HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
                mParams.put("token",getToken());
                mParams.put("orderId",orderVO.getId().toString());
                orderOperateModel.payFirstMentOrder(mParams);
            }
            if("4".equals(orderVO.getOrderstatus())){//去查看物流
                Bundle orderDetailData = new Bundle();
                orderDetailData.putString("order_number_flag", orderVO.getOrdernumber());
                startActivity(OrderDetailActivity.class, orderDetailData);
                disCustomLoading();
            }
        }
    }

    @Override
    public void affirmOrderCallBack(OrderVO orderVO, boolean flag) {
    }

    @Override
    public void deleteOrder(boolean result,int position) {
        disCustomLoading();
        if(result){
            orderVOs.remove(position);
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeOrder(boolean result) {
        // A successful receive reloads the current tab from page 1.
        if(result){
            initData(curStatus);
        }
    }

    @Override
    public void confirmPayFirst(OrderVO orderVO, PayVO payVO, boolean isPayZero) {
        disCustomLoading();
        if(isPayZero) {
            startActivity(OrderListActivity.class);
        }else{
            Bundle payData = new Bundle();
            payData.putSerializable("cashier_payment",payVO);
            startActivity(CashierActivity.class,payData);
        }
    }

    @Override
    public void confirmPayFinal(OrderVO orderVO, PayVO payVO) {

    }

    @Override
    public void cancelOrder(boolean result) {
        // A successful cancel reloads the current tab from page 1.
        if(result){
            initData(curStatus);
        }
    }

    /**
     * EventBus calls this for each posted OrderMessage while the activity is registered; only a
     * message asking for a refresh reloads the current tab.
     */
    public void onEvent(OrderMessage orderMessage){
        if(orderMessage.isRefreshOrderList()){
            initData(curStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
