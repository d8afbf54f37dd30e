/*
 * Supplies one row per OrderVO to a list view: order number, order time, a status or amount label,
 * up to three product previews, and four action buttons whose visibility depends on the order
 * status string. getView reuses a row through the ViewHolder kept in the view's tag, then runs
 * showOrHideBtn, showOrHideProductItem, showStatus and setListener for that row's order. Taps are
 * not handled here. Each tap is forwarded to the listener given to setOnCustomClickListener, along
 * with the order, its position and one of the four flag constants. Product images load through the
 * shared ImageLoader singleton.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderVO;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面，适配器
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list. getCount, getItem and
     * getView read that list directly, so later edits to it by the caller are what the rows show.
     */
    private List<OrderVO> orderVOs = new ArrayList<OrderVO>();
    /**
     * Receives every button tap from setListener. The click handlers call it directly, so it must
     * be set before any row's button can be tapped.
     */
    private OnCustomClickListener<OrderVO> onCustomClickListener;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Passed as the last argument of onCustomClickListener.onClick, so one listener can tell which
     * of the four buttons fired. The four values only need to differ from each other.
     */
    public static final int DELETE_ORDER_FLAG = 25;
    public static final int CANCEL_ORDER_FLAG = 32;
    public static final int PAY_ORDER_FLAG = 33;
    public static final int TAKE_GOODS = 34;

    public OrderListAdapter(Context context, List<OrderVO> orderListViews) {
        this.context = context;
        this.orderVOs = orderListViews;
    }

    public void setOnCustomClickListener(OnCustomClickListener<OrderVO> onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    public int getCount() {
        return orderVOs.size();
    }

    @Override
    public OrderVO getItem(int position) {
        return orderVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null entry gives id 0 instead of throwing.
        return orderVOs.get(position) != null ? orderVOs.get(position).getId() : 0;
    }

    /**
     * A row is inflated only when no recycled view is passed in, and its ViewHolder is stored as
     * the view's tag. A recycled view already carries its holder, so the ButterKnife lookups are
     * not repeated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false lets the inflater apply the parent's layout parameters
            // without attaching the row; the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderVO orderListVO = orderVOs.get(position);

        holder.olItemOrdernumberTv.setText("订单号\t\t"+ orderListVO.getOrdernumber());
        holder.olItemSubmitOrderDateTv.setText("下单时间\t\t" + orderListVO.getOrdertimeString());
        // Each helper sets both the shown and the hidden state of every view it touches. Because
        // of this, a recycled row never keeps the buttons, previews or text of the order it showed
        // before.
        showOrHideBtn(holder,orderListVO);
        showOrHideProductItem(holder,orderListVO);
        showStatus(holder,orderListVO);
        // Listeners are set again on every bind because setOnClickListener replaces the old one.
        // This makes a recycled row report its current order and position.
        setListener(holder,orderListVO,position);
        return convertView;
    }

    /**
     * Each handler captures this row's order and position at bind time and forwards them with its
     * flag. The first argument to onClick is always null here.
     */
    private void setListener(ViewHolder holder, final OrderVO orderListVO, final int position) {
        holder.olDeleteIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCustomClickListener.onClick(null,orderListVO,position,DELETE_ORDER_FLAG);
                    }
                }
        );
        holder.olGoPayBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCustomClickListener.onClick(null,orderListVO,position,PAY_ORDER_FLAG);
                    }
                }
        );
        holder.olCancelOrderBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCustomClickListener.onClick(null,orderListVO,position,CANCEL_ORDER_FLAG);
                    }
                }
        );
        holder.olTakeGoods.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCustomClickListener.onClick(null,orderListVO,position,TAKE_GOODS);
                    }
                }
        );
    }

    /**
     * Visibility by status string: "1" shows cancel and pay, "2" only cancel, "4" only pay, "6"
     * only take goods, and "7" or "8" only delete. Any other value, null included, hides all four,
     * since the comparisons call equals on the literals. Example: status "4" shows only the pay
     * button, labelled 支付尾款.
     */
    private void showOrHideBtn(ViewHolder holder,OrderVO orderListVO) {
        //是否显示"取消订单"btn
        if ("1".equals(orderListVO.getOrderstatus()) || "2".equals(orderListVO.getOrderstatus())) {
            holder.olCancelOrderBtn.setVisibility(View.VISIBLE);
        }
        else {
            holder.olCancelOrderBtn.setVisibility(View.GONE);
        }

        //是否显示"删除订单"btn
        if ("7".equals(orderListVO.getOrderstatus()) || "8".equals(orderListVO.getOrderstatus())) {
            holder.olDeleteIv.setVisibility(View.VISIBLE);
        }
        else {
            holder.olDeleteIv.setVisibility(View.GONE);
        }

        //是否显示"去付款"btn
        if ("1".equals(orderListVO.getOrderstatus()) || "4".equals(orderListVO.getOrderstatus())) {
            if ("4".equals(orderListVO.getOrderstatus())) {
                holder.olGoPayBtn.setText("支付尾款");
            }
            else {
                holder.olGoPayBtn.setText("立即支付");
            }
            holder.olGoPayBtn.setVisibility(View.VISIBLE);
        }
        else {
            holder.olGoPayBtn.setVisibility(View.GONE);
        }

        if ("6".equals(orderListVO.getOrderstatus())) {
            holder.olTakeGoods.setVisibility(View.VISIBLE);
        }
        else {
            holder.olTakeGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Status "1" shows the first payment amount after a ¥ sign in place of a status name. Every
     * other status is turned into text by YbgConstant.getOrderStatusStr.
     */
    private void showStatus(ViewHolder holder,OrderVO orderVO) {
        if ("1".equals(orderVO.getOrderstatus())) {
            holder.olStatusTv.setText("¥"+ orderVO.getFirstpayment());
        }
        else {
            holder.olStatusTv.setText(YbgConstant.getOrderStatusStr(orderVO.getOrderstatus()));
        }
    }

    private void showOrHideProductItem(ViewHolder holder,OrderVO orderVO) {
        // The count is the full number of items, while at most three previews appear. An order
        // with five items reads 所选(5) but previews only its first three.
        holder.olShowProductQuantityTv.setText("所选" + "(" + orderVO.getOrderitemSummaries().size() + ")" );

        // The three arrays are in slot order, so index i addresses the image, label and container
        // of the i-th preview together.
        ImageView[] iv_showProduct_array = {holder.olShowProductFirstIv,
                holder.olShowProductSecondIv,holder.olShowProductThirdlyIv};
        TextView[] tv_showProduct_array = {holder.olShowProductFirstTv,
                holder.olShowProductSecondTv,holder.olShowProductThirdlyTv} ;
        LinearLayout[] ll_showProduct_array = {holder.olShowProductFirstLl,
                holder.olShowProductSecondLl,holder.olShowProductThirdlyLl};

        List<OrderItemVO> orderItemSummaryVOs = orderVO.getOrderitemSummaries();
        int len = orderItemSummaryVOs.size();
        for(int i= 0 ; i< 3; i++) {
            // Slot i shows only when item i exists. Example: with two items, len - 1 is 1, so
            // slots 0 and 1 show and slot 2 is hidden. With no items, all three slots are hidden.
            if ((len - 1) >=i) {
                ll_showProduct_array[i].setVisibility(View.VISIBLE);
                // The fixed suffix @!s80 is appended to the image URL before loading. The label
                // text comes from the item's sizetype.
                imageLoader.displayImage(orderItemSummaryVOs.get(i).getImgUrl() + "@!s80", iv_showProduct_array[i], YbgUtils.getNoDefultImageOptions2());
                tv_showProduct_array[i].setText(YbgConstant.getNameBySizeTypeStr(orderItemSummaryVOs.get(i).getSizetype()));
            }
            else {
                ll_showProduct_array[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds a row's views so getView does not look them up again. Its fields stay package-private
     * because the injector class in this package assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.ol_item_ordernumber_tv)
        TextView olItemOrdernumberTv;

        /**
         * 创建订单时候间(提交订单时间)
         */
        @InjectView(R.id.ol_item_submit_order_date_tv)
        TextView olItemSubmitOrderDateTv;

        /**
         * 订单的状态
         */
        @InjectView(R.id.ol_status_tv)
        TextView olStatusTv;

        /**
         * 展示订单里面的第一个商品
         */
        @InjectView(R.id.ol_show_product_first_iv)
        ImageView olShowProductFirstIv;
        @InjectView(R.id.ol_show_product_first_tv)
        TextView olShowProductFirstTv;
        @InjectView(R.id.ol_show_product_first_ll)
        LinearLayout olShowProductFirstLl;

        /**
         * 展示订单里面的第二个商品
         */
        @InjectView(R.id.ol_show_product_second_iv)
        ImageView olShowProductSecondIv;
        @InjectView(R.id.ol_show_product_second_tv)
        TextView olShowProductSecondTv;
        @InjectView(R.id.ol_show_product_second_ll)
        LinearLayout olShowProductSecondLl;

        /**
         * 展示订单里面的第三个商品
         */
        @InjectView(R.id.ol_show_product_thirdly_iv)
        ImageView olShowProductThirdlyIv;
        @InjectView(R.id.ol_show_product_thirdly_tv)
        TextView olShowProductThirdlyTv;
        @InjectView(R.id.ol_show_product_thirdly_ll)
        LinearLayout olShowProductThirdlyLl;

        /**
         * 订单里面有多少件商品的文字显示
         */
        @InjectView(R.id.ol_show_product_quantity_tv)
        TextView olShowProductQuantityTv;

        /**
         * 取消订单的按钮
         */
        @InjectView(R.id.ol_cancel_order_btn)
        Button olCancelOrderBtn;

        /**
         * 去付款按钮
         */
        @InjectView(R.id.ol_go_pay_btn)
        Button olGoPayBtn;

        /**
         *  删除订单的按钮
         */
        @InjectView(R.id.ol_item_delete_iv)
        ImageView olDeleteIv;

        /**
         *  收货按钮
         */
        @InjectView(R.id.ol_take_goods_btn)
        Button olTakeGoods;

        /**
         * Fills every annotated field from view, and fails if the layout lacks one of the ids or a
         * view has another type.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
