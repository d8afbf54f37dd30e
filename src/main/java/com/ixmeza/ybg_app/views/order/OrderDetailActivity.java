/*
 * Shows one order's details and starts its payments. init takes the order number from the
 * launching intent and asks OrderModel for the details. The model calls back getOrderDetail, which
 * stores the order, its not-yet-delivered items, its deliveries and its log; initData then fills
 * the views and dismisses loading. The pay button and delivery rows go through OrderOperateModel,
 * whose confirmPayFirst or confirmPayFinal opens the cashier, and a sales ticket tap goes through
 * OrderSalesModel to getSalesImageListener. An OrderMessage asking for a refresh repeats init, and
 * request failures land in onRequestFailed.
 */
package com.ixmeza.ybg_app.views.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.OrderMessage;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.order.OnOperateOrderListener;
import com.ixmeza.ybg_app.model.order.OnOrderListener;
import com.ixmeza.ybg_app.model.order.OnSalesListener;
import com.ixmeza.ybg_app.model.order.OrderModel;
import com.ixmeza.ybg_app.model.order.OrderOperateModel;
import com.ixmeza.ybg_app.model.order.OrderSalesModel;
import com.ixmeza.ybg_app.model.order.impl.OrderModelImpl;
import com.ixmeza.ybg_app.model.order.impl.OrderOperateModelImpl;
import com.ixmeza.ybg_app.model.order.impl.OrderSalesModelImpl;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.order.adapter.OrderDetailDeliveryAdapter;
import com.ixmeza.ybg_app.views.payment.CashierActivity;
import com.ixmeza.ybg_app.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for all three models and for the delivery adapter's row clicks, so each
 * asynchronous result lands in one of the methods below.
 */
public class OrderDetailActivity extends BaseFragmentActivity implements OnCustomClickListener<OrderDeliveryItemVO>,OnOperateOrderListener,OnOrderListener,OnSalesListener {
    @InjectView(R.id.od_ordernumber_tv)
    TextView odOrdernumberTv;
    @InjectView(R.id.od_placeorder_time_tv)
    TextView odPlaceorderTimeTv;
    @InjectView(R.id.od_status_news_tv)
    TextView odStatusNewsTv;
    @InjectView(R.id.od_linkman_tv)
    TextView odLinkmanTv;
    @InjectView(R.id.od_address_tv)
    TextView odAddressTv;
    @InjectView(R.id.od_price_tv)
    TextView odPriceTv;
    @InjectView(R.id.od_final_price_tv)
    TextView odFinalPriceTv;
    @InjectView(R.id.od_gold_note_price_tv)
    TextView odGoldNotePriceTv;
    @InjectView(R.id.od_total_price_tv)
    TextView odTotalPriceTv;
    @InjectView(R.id.od_final_price_ll)
    LinearLayout odTotalPriceLl;
    @InjectView(R.id.od_bottom_total_price_tv)
    TextView odBottomTotalPriceTv;
    @InjectView(R.id.od_enter_bt)
    Button odEnterBt;
    @InjectView(R.id.od_delivery_goods_lv)
    MyListView lv_delivery_goods;
    @InjectView(R.id.od_not_delivery_goods_status_tv) TextView odNotDeliveryGoodsStatusTv;
    @InjectView(R.id.od_not_show_product_first_iv) ImageView odNotShowProductFirstIv;
    @InjectView(R.id.od_not_show_product_first_tv) TextView odNotShowProductFirstTv;
    @InjectView(R.id.od_not_show_product_first_ll) LinearLayout odNotShowProductFirstLl;
    @InjectView(R.id.od_not_show_product_second_iv) ImageView odNotShowProductSecondIv;
    @InjectView(R.id.od_not_show_product_second_tv) TextView odNotShowProductSecondTv;
    @InjectView(R.id.od_not_show_product_second_ll) LinearLayout odNotShowProductSecondLl;
    @InjectView(R.id.od_not_show_product_thirdly_iv) ImageView odNotShowProductThirdlyIv;
    @InjectView(R.id.od_not_show_product_thirdly_tv) TextView odNotShowProductThirdlyTv;
    @InjectView(R.id.od_not_show_product_thirdly_ll) LinearLayout odNotShowProductThirdlyLl;
    @InjectView(R.id.od_not_show_product_quantity_tv) TextView odNotShowProductQuantityTv;
    @InjectView(R.id.od_not_delivery_goods_ll) LinearLayout odNotDeliveryGoodsLL;
    @InjectView(R.id.od_bottom_layout) RelativeLayout odBottomLayout;
    @InjectView(R.id.od_bottom_line) View odBottomLine;
    /**
     * Kept as an ArrayList so the whole list can go into a Bundle as Serializable, even though
     * only up to three items are drawn here.
     */
    private ArrayList<OrderItemVO> notDelivery;
    private List<OrderDeliveryItemVO> orderDeliveryItemVOs;
    private OrderModel orderModel;
    private OrderOperateModel orderOperateModel;
    /**
     * The last entry is shown as the current status, and the full list is handed to
     * OrderLogActivity.
     */
    private List<OrderLogVO> orderLogVOs;
    private OrderDetailDeliveryAdapter orderDetailDeliveryAdapter;
    /**
     * Intent extra key under which a caller must put the order number. init reads it on every load
     * and reload.
     */
    public static final String ORDER_NUMBER_FLAG="order_number_flag";
    private String orderNumber;
    private OrderVO orderVO;
    private OrderSalesModel orderSalesModel;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.inject, which finds views in that content. The
        // three models must exist before init sends the detail request. The EventBus registration
        // here is matched by unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
        setTranslucentStatus(this);
        orderModel = new OrderModelImpl(this, mContext);
        orderSalesModel = new OrderSalesModelImpl(this,mContext);
        orderOperateModel = new OrderOperateModelImpl(this, mContext);
        init();
        setListener();
    }
    private void setListener() {

    }

    private void init() {
        // The loading indicator stays up until initData or onRequestFailed dismisses it.
        startCustomLoading(this);
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER_FLAG);
        // Builds the base parameters from YbgConstant, then adds token and ordernumber. A missing
        // extra sends a null order number.
        HashMap<String,String> mParams= YbgConstant.getParamsByMap(mContext);
        mParams.put("token",getToken());
        mParams.put("ordernumber",orderNumber);
        orderModel.getOrderDetail(mParams);
    }

    @OnClick(R.id.order_detail_back)
    public void back(View view){
        finish();
    }
    @OnClick(R.id.od_status_info_rl)
    public void goStatusInfo(View view){
        Bundle orderLogDatas = new Bundle();
        // The cast requires the model to deliver the log as an ArrayList. Before the details
        // arrive the field is null and is passed on as a null extra.
        ArrayList<OrderLogVO> logVOs = (ArrayList<OrderLogVO>) orderLogVOs;
        orderLogDatas.putSerializable("order_log_list",logVOs);
        startActivity(OrderLogActivity.class,orderLogDatas);
    }
    @Override
    public void getOrders(List<OrderVO> orderVOs) {

    }

    @OnClick(R.id.od_not_delivery_goods_ll)
    public void notDeliveryGoods(View view){
        Bundle bundle = new Bundle();
        // odi_action tells OrderDeliveryItemActivity to show the not-delivered list. onClick sends
        // odi_action_delivery for a single delivery.
        bundle.putString("odi_action","odi_action_no_delivery");
        bundle.putSerializable("odi_no_delivery_obj",notDelivery);
        bundle.putSerializable("odi_order_obj",orderVO);
        startActivity(OrderDeliveryItemActivity.class,bundle);
    }

    @Override

    public void getOrderDetail(OrderVO orderVO, List<OrderItemVO> notDelivery, List<OrderDeliveryItemVO> deliveryItemVOs, List<OrderLogVO> orderLogVOs) {
        this.orderVO = orderVO;
        // The cast requires the model to supply an ArrayList, matching the field type needed for
        // the Bundle in notDeliveryGoods.
        this.notDelivery = (ArrayList<OrderItemVO>) notDelivery;
        this.orderDeliveryItemVOs = deliveryItemVOs;
        this.orderLogVOs = orderLogVOs;
        // This runs again on every refresh, so initData overwrites each view rather than adding to
        // it.
        initData();
    }

    private void initData() {
        odOrdernumberTv.setText("订单号\t\t"+orderVO.getOrdernumber());
        // Only the first ten characters of the creation time string are shown, so that string must
        // be at least ten long.
        odPlaceorderTimeTv.setText(orderVO.getCrtimeString().substring(0,10));
        if(orderLogVOs!=null&&orderLogVOs.size()>0){
            // The last log entry is taken as the latest status. With no entries, the status text
            // keeps whatever it showed before.
            OrderLogVO orderLogVO = orderLogVOs.get(orderLogVOs.size() - 1);
            odStatusNewsTv.setText(orderLogVO.getMsg()+"\t\t"+orderLogVO.getCrtimeString());
        }
        odLinkmanTv.setText(orderVO.getLinkman()+"\t\t"+orderVO.getTelephone());
        odAddressTv.setText(orderVO.getZone()+"\t"+orderVO.getAddress());
        // Only order status "1" shows the bottom bar with the total and the pay button. Any other
        // value, including null, hides it.
        if("1".equals(orderVO.getOrderstatus())){
            odBottomLayout.setVisibility(View.VISIBLE);
            odBottomLine.setVisibility(View.VISIBLE);
        }else{
            odBottomLayout.setVisibility(View.GONE);
            odBottomLine.setVisibility(View.GONE);
        }
        odPriceTv.setText("¥"+orderVO.getFirstpayment());
        // A final payment of zero hides the whole final-payment row, and another shows it again.
        // getFinalpayment must not return null here.
        if(orderVO.getFinalpayment().doubleValue()!=0){
            odTotalPriceLl.setVisibility(View.VISIBLE);
            odFinalPriceTv.setText("¥"+orderVO.getFinalpayment());
        }else{
            odTotalPriceLl.setVisibility(View.GONE);
        }
        // Discount and amount are converted with toString, so neither may be null. The same amount
        // fills both the summary and the bottom bar.
        odGoldNotePriceTv.setText("¥"+orderVO.getDiscount().toString());
        odTotalPriceTv.setText("¥"+orderVO.getAmount().toString());
        odBottomTotalPriceTv.setText("¥"+orderVO.getAmount().toString());
        initDeliveryLv();
        initNotDelivery();
        disCustomLoading();
    }

    private void initNotDelivery() {
        // The not-delivered row appears only when the list is non-null and non-empty; otherwise it
        // is hidden.
        if(notDelivery!=null&&notDelivery.size()>0){
            odNotDeliveryGoodsLL.setVisibility(View.VISIBLE);
            odNotShowProductQuantityTv.setText("所选("+notDelivery.size()+")");
            odNotDeliveryGoodsStatusTv.setText("(未发货)");
            ImageView[] iv_showProduct_array = {odNotShowProductFirstIv,odNotShowProductSecondIv,odNotShowProductThirdlyIv};
            TextView[] tv_showProduct_array = {odNotShowProductFirstTv,odNotShowProductSecondTv,odNotShowProductThirdlyTv};
            LinearLayout[] ll_showProduct_array = {odNotShowProductFirstLl,odNotShowProductSecondLl,odNotShowProductThirdlyLl};
            int len = notDelivery.size();
            // Fills at most three preview slots, showing slot i only when index i exists. With 2
            // items, slots 0 and 1 are shown and slot 2 is hidden. With 5 items, all three are
            // shown while the count text still reads 5.
            for(int i=0;i<3;i++){
                if(len-1>=i){
                    ll_showProduct_array[i].setVisibility(View.VISIBLE);
                    // The suffix "@!s80" is appended to each image URL before loading. The caption
                    // comes from the item's size type via YbgConstant.
                    imageLoader.displayImage(notDelivery.get(i).getImgUrl()+"@!s80",iv_showProduct_array[i], YbgUtils.getNoDefultImageOptions2());
                    tv_showProduct_array[i].setText(YbgConstant.getNameBySizeTypeStr(notDelivery.get(i).getSizetype()));
                }else{
                    ll_showProduct_array[i].setVisibility(View.GONE);
                }
            }
        }else{
            odNotDeliveryGoodsLL.setVisibility(View.GONE);
        }
    }

    private void initDeliveryLv() {
        // A new adapter is created on every load, so a refresh replaces the rows. This activity
        // receives the adapter's row clicks in onClick.
        if(orderDeliveryItemVOs!=null&&orderDeliveryItemVOs.size()>0){
            lv_delivery_goods.setVisibility(View.VISIBLE);
            orderDetailDeliveryAdapter=new OrderDetailDeliveryAdapter(mContext,orderDeliveryItemVOs,this);
            lv_delivery_goods.setAdapter(orderDetailDeliveryAdapter);
        }else{
            lv_delivery_goods.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.od_enter_bt)
    public void goPay(View view){
        // Reads orderVO's id, so it relies on getOrderDetail having run. Loading is dismissed in
        // confirmPayFirst or onRequestFailed.
        startCustomLoading(this);
        HashMap<String,String> mParams= YbgConstant.getParamsByMap(mContext);
        mParams.put("token",getToken());
        mParams.put("orderId",orderVO.getId().toString());
        orderOperateModel.payFirstMentOrder(mParams);

    }

    @Override
    public void onRequestFailed(String requestAction, String message, String errorCode) {
        // With no active network, a fixed connection message replaces the server's message.
        // Loading is dismissed in both cases.
        if(YbgUtils.getActiveNetwork(mContext)==null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else {
            T.showShort(mContext,message);
        }
        disCustomLoading();
    }

    @Override
    public void onClick(View item, OrderDeliveryItemVO orderDeliveryItemVO, int position, int flag) {
        // pay the final payment of this delivery
        if(flag==OrderDetailDeliveryAdapter.ODD_GOPAY){
            HashMap<String,String> mParams= YbgConstant.getParamsByMap(mContext);
            mParams.put("token",getToken());
            // The reply to this final-payment request arrives in confirmPayFinal.
            mParams.put("deliveryId",orderDeliveryItemVO.getId().toString());
            orderOperateModel.payFinalMentOrder(mParams);
        }
        // show all items of this delivery
        if(flag==OrderDetailDeliveryAdapter.ODD_GO_ITEM){
            Bundle bundle = new Bundle();
            bundle.putSerializable("oid_delivery_obj",orderDeliveryItemVO);
            bundle.putString("odi_action","odi_action_delivery");
            bundle.putSerializable("odi_order_obj",orderVO);
            startActivity(OrderDeliveryItemActivity.class,bundle);
        }
        // load the sales image of this delivery
        if(flag == OrderDetailDeliveryAdapter.ODD_GO_SALES_TICKET){
            HashMap<String,String> mParams= YbgConstant.getParamsByMap(mContext);
            // Here the delivery id is sent under the key id, and the image URL comes back through
            // getSalesImageListener.
            mParams.put("id",orderDeliveryItemVO.getId().toString());
            mParams.put("token",getToken());
            orderSalesModel.getSalesImg(mParams);
        }
    }

    @Override
    public void affirmOrderCallBack(OrderVO orderVO, boolean result) {

    }

    @Override
    public void deleteOrder(boolean isTrue, int position) {

    }

    @Override
    public void takeOrder(boolean result) {

    }

    @Override
    public void cancelOrder(boolean result) {

    }

    @Override
    public void confirmPayFirst(OrderVO orderVO, PayVO payVO, boolean isUnpaidPage) {
        // The cashier opens only when both the order and the payment data came back. The loading
        // started by goPay is dismissed either way.
        if(orderVO!=null&&payVO!=null){
            Bundle payData = new Bundle();
            payData.putSerializable("cashier_payment",payVO);
            startActivity(CashierActivity.class,payData);
        }
        disCustomLoading();
    }

    @Override
    public void confirmPayFinal(OrderVO orderVO, PayVO payVO) {
        // Hands a delivery's final payment to CashierActivity under the same cashier_payment key
        // used for the first payment.
        if(orderVO!=null&&payVO!=null){
            Bundle payData = new Bundle();
            payData.putSerializable("cashier_payment",payVO);
            startActivity(CashierActivity.class,payData);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers OrderMessage here by the onEvent method name. A refresh request repeats
     * init, which shows loading and fetches the details again for the same order number.
     */
    public void onEvent(OrderMessage orderMessage){
        if(orderMessage.isRefreshOrderList()){
            init();
        }
    }
    @Override
    public void getSalesImageListener(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("sales_img_url",imgUrl);
        startActivity(OrderSalesActivity.class,bundle);
    }
}
