/*
 * Shows the items of one order, either a single delivery batch or the items not yet delivered,
 * chosen by the ODI_ACTION intent extra. onCreate inflates the layout, injects views, builds the
 * order-operation model by passing it this activity, then fills the header and list in initData.
 * For a delivery whose status is "6" the bottom bar is shown, and its enter button sends a
 * final-payment request. A non-null order and payment in confirmPayFinal opens the cashier screen,
 * while failures show a toast and dismiss the loading indicator.
 */
package com.ixmeza.ybg_app.views.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.OnOperateOrderListener;
import com.ixmeza.ybg_app.model.order.OrderOperateModel;
import com.ixmeza.ybg_app.model.order.impl.OrderOperateModelImpl;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.order.adapter.OrderDeliveryItemAdapter;
import com.ixmeza.ybg_app.views.order.adapter.OrderNotDeliveryItemAdapter;
import com.ixmeza.ybg_app.views.payment.CashierActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDeliveryItemActivity extends BaseActivity implements OnOperateOrderListener {

    @InjectView(R.id.odi_item_lv)
    ListView odiItemLv;
    @InjectView(R.id.odi_bottom_rl)
    RelativeLayout odiBottomLl;
    @InjectView(R.id.odi_total_price)
    TextView odiTotalPrice;
    @InjectView(R.id.order_delivery_orderno_tv)
    TextView orderDeliveryOrdernoTv;
    @InjectView(R.id.order_delivery_ordertime_tv)
    TextView orderDeliveryOrdertimeTv;
    @InjectView(R.id.order_delivery_logisticsno_tv)
    TextView orderDeliveryLogisticsnoTv;
    @InjectView(R.id.order_delivery_logistics_tv)
    TextView orderDeliveryLogisticsTv;

    private OrderDeliveryItemAdapter orderDeliveryItemAdapter;
    private OrderNotDeliveryItemAdapter orderNotDeliveryItemAdapter;

    private OrderDeliveryItemVO orderDeliveryItemVO;
    private OrderOperateModel orderOperateModel;

    private OrderVO orderVO;
    private ArrayList<OrderItemVO> notDeliveryItemVOs;


    /**
     * ODI_ACTION selects between the two action values; the other keys carry the serialized
     * objects read in initData.
     */
    public final static String ODI_ACTION = "odi_action";
    public final static String ODI_ACTION_DELIVERY = "odi_action_delivery";
    public final static String ODI_ACTION_NO_DELIVERY = "odi_action_no_delivery";
    public final static String ODI_DELIVERY_OJB = "oid_delivery_obj";
    public final static String ODI_NO_DELIVERY_OBJ = "odi_no_delivery_obj";
    public final static String ODI_ORDER_OBJ = "odi_order_obj";



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery_item);

        setTranslucentStatus(this);
        // Must follow setContentView, since injection looks up views in the inflated layout, and
        // must precede initData, which writes to those views.
        ButterKnife.inject(this);

        orderOperateModel = new OrderOperateModelImpl(this, mContext);

        initData();
        setListener();
    }

    private void setListener()
    {
    }

    private void initData()
    {
        String action = getIntent().getStringExtra(ODI_ACTION);

        orderVO = (OrderVO) getIntent().getSerializableExtra(ODI_ORDER_OBJ);

        // A delivery action requires the ODI_DELIVERY_OJB extra; if it is missing, getStatus
        // throws a NullPointerException.
        if (ODI_ACTION_DELIVERY.equals(action))
        {
            orderDeliveryItemVO = (OrderDeliveryItemVO) getIntent().getSerializableExtra(ODI_DELIVERY_OJB);
            if ("6".equals(orderDeliveryItemVO.getStatus()))
            {
                odiBottomLl.setVisibility(View.VISIBLE);
            }
            else
            {
                odiBottomLl.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(orderDeliveryItemVO.getDeliverytimeString()))
            {
                // Keeps the first ten characters of the delivery time; a non-empty string shorter
                // than ten throws StringIndexOutOfBoundsException.
                orderDeliveryOrdertimeTv.setText(orderDeliveryItemVO.getDeliverytimeString().substring(0,10));
            }
            orderDeliveryLogisticsnoTv.setText("物流单号:\t"+orderDeliveryItemVO.getLogistics());
            orderDeliveryItemAdapter = new OrderDeliveryItemAdapter(mContext, orderDeliveryItemVO.getOrderitemList());

            odiTotalPrice.setText("¥\t\t"+orderDeliveryItemVO.getFinalpayment());


            odiItemLv.setAdapter(orderDeliveryItemAdapter);
        }

        // Any other or absent action leaves the list without an adapter, but the header below is
        // still filled.
        if (ODI_ACTION_NO_DELIVERY.equals(action))
        {
            odiBottomLl.setVisibility(View.GONE);
            notDeliveryItemVOs = (ArrayList<OrderItemVO>) getIntent().getSerializableExtra(ODI_NO_DELIVERY_OBJ);
            // Reads the order number from the first item, so the list must be non-empty.
            orderDeliveryOrdernoTv.setText("订单单号:\t" + notDeliveryItemVOs.get(0).getOrdernumber());
            orderDeliveryLogisticsnoTv.setVisibility(View.GONE);

            orderNotDeliveryItemAdapter = new OrderNotDeliveryItemAdapter(mContext, notDeliveryItemVOs);
            odiItemLv.setAdapter(orderNotDeliveryItemAdapter);
        }

        // Runs for every action and replaces any order-number text set above, using orderVO, which
        // must therefore always be in the intent.
        orderDeliveryOrdernoTv.setText("订单单号:\t" + orderVO.getOrdernumber());

        if (orderVO.isSelfpick())
        {
            orderDeliveryLogisticsTv.setText("线下自提");
        }
        else
        {
            orderDeliveryLogisticsTv.setText("物流公司:\t" + orderVO.getDhLogisticsCompany());
        }
    }

    @OnClick(R.id.iv_odi_back)
    public void back(View view){
        finish();
    }

    /**
     * Reachable only while the bottom bar is visible, which happens only in the delivery path, so
     * orderDeliveryItemVO is set here; the request carries the common params plus the token and
     * delivery id.
     */
    @OnClick(R.id.odi_enter_bt)
    public void enter(View view){
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("token", getToken());
        mParams.put("deliveryId", orderDeliveryItemVO.getId().toString());
        orderOperateModel.payFinalMentOrder(mParams);
    }

    /**
     * This screen only calls payFinalMentOrder, so these callbacks are left empty.
     */
    @Override
    public void takeOrder(boolean isOk) {

    }

    @Override
    public void cancelOrder(boolean isOk) {

    }

    @Override
    public void affirmOrderCallBack(OrderVO orderVO, boolean isOk) {

    }

    @Override
    public void deleteOrder(boolean isOk, int position) {

    }

    @Override
    public void confirmPayFirst(OrderVO orderVO, PayVO payVO, boolean isOk) {

    }

    @Override
    public void confirmPayFinal(final OrderVO orderVO, PayVO payVO) {

        // Opens the cashier only when both objects arrive, handing it the payment under the
        // cashier_payment key; otherwise nothing happens.
        if (orderVO != null && payVO != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cashier_payment", payVO);
            startActivity(CashierActivity.class, bundle);
        }

    }

    @Override
    public void onRequestFailed(String reqType, String msg, String basic) {
        // Checks connectivity first, so a missing network shows a fixed network-error toast
        // instead of the server message; the loading indicator is dismissed in both cases.
        if (YbgUtils.getActiveNetwork(mContext) == null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else{
            T.showShort(mContext,msg);
        }
        disCustomLoading();
    }

}
