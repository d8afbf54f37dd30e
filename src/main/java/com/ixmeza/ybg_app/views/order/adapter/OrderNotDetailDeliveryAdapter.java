/*
 * Lists orders one row per OrderItemVO from od_delivery_item, showing the order number and its
 * status text, plus a preview strip of up to three product slots and a count. getView reuses the
 * recycled view's ViewHolder tag and fills the per-row texts from the item at the position. It
 * then hands the holder to showOrHideProductItem. That helper reads the whole list from index 0
 * rather than the row's own item, so every row gets the same previews and the same count. Status
 * and size-type labels come from YbgConstant.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.List;

/**
 * 订单单号详情列表适配器
 */
public class OrderNotDetailDeliveryAdapter extends BaseAdapter {

    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Kept by reference, so the caller's later edits are seen by the next getCount or getView
     * call.
     */
    private List<OrderItemVO> orderItemVOs;

    public OrderNotDetailDeliveryAdapter(Context mContext,List<OrderItemVO> orderItemVOs) {
        this.mContext = mContext;
        this.orderItemVOs = orderItemVOs;
    }

    @Override
    public int getCount() {
        return orderItemVOs.size();
    }

    @Override
    public OrderItemVO getItem(int position) {
        return orderItemVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike a position id, this returns the item's own id, so the id stays with the item if
        // the list is reordered.
        return orderItemVOs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row's layout params apply while
            // leaving attachment to the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.od_delivery_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        OrderItemVO orderItemVO = orderItemVOs.get(position);
        viewHolder.odDeliveryNumberTv.setText("订单号:\t"+orderItemVO.getOrdernumber());
        // The status code is mapped to text by YbgConstant and wrapped in parentheses, so a label
        // S shows as "(S)".
        viewHolder.odDeliveryGoodsStatusTv.setText("("+ YbgConstant.getOrderStatusStr(orderItemVO.getStatus())+")");
        showOrHideProductItem(viewHolder);
        return convertView;
    }

    /**
     * 根据收到的货品的数量设置显示的货品
     */
    private void showOrHideProductItem(ViewHolder viewHolder) {

        // The count is the size of the whole list, not of the row, so with five items each row
        // reads "所选(5)".
        viewHolder.odShowProductQuantityTv.setText("所选(" + orderItemVOs.size() + ")");

        ImageView[] iv_showProduct_array = {viewHolder.odShowProductFirstIv,viewHolder.odShowProductSecondIv,viewHolder.odShowProductThirdlyIv};
        TextView[] tv_showProduct_array = {viewHolder.odShowProductFirstTv,viewHolder.odShowProductSecondTv,viewHolder.odShowProductThirdlyTv};
        LinearLayout[] ll_showProduct_array = {viewHolder.odShowProductFirstLl,viewHolder.odShowProductSecondLl,viewHolder.odShowProductThirdlyLl};

        final int len = orderItemVOs.size();

        // Slot i is shown when i is at most len - 1. With len 2, slots 0 and 1 are filled and slot
        // 2 is hidden; with an empty list all three are hidden. Each shown slot loads the item's
        // image with the "@!s80" suffix and a caption naming its size type.
        for (int i = 0; i < 3; i++) {
            if ((len-1) >= i) {
                ll_showProduct_array[i].setVisibility(View.VISIBLE);
                imageLoader.displayImage(orderItemVOs.get(i).getImgUrl()+"@!s80", iv_showProduct_array[i], YbgUtils.getNoDefultImageOptions2());
                tv_showProduct_array[i].setText(YbgConstant.getNameBySizeTypeStr(orderItemVOs.get(i).getSizetype()));
                // continue skips the GONE call below, so a filled slot stays visible.
                continue;
            }
            ll_showProduct_array[i].setVisibility(View.GONE);
        }

    }


    /**
     * Cached per inflated row through the view tag, so the fourteen lookups happen once per row
     * view rather than on every bind.
     */
    static class ViewHolder {
        @InjectView(R.id.od_delivery_number_tv)
        TextView odDeliveryNumberTv;
        @InjectView(R.id.od_logistics_number_tv)
        TextView odLogisticsNumberTv;
        @InjectView(R.id.od_delivery_goods_time_tv)
        TextView odDeliveryGoodsTimeTv;
        @InjectView(R.id.od_delivery_goods_status_tv)
        TextView odDeliveryGoodsStatusTv;
        @InjectView(R.id.od_show_product_first_iv)
        ImageView odShowProductFirstIv;
        @InjectView(R.id.od_show_product_first_tv)
        TextView odShowProductFirstTv;
        @InjectView(R.id.od_show_product_first_ll)
        LinearLayout odShowProductFirstLl;
        @InjectView(R.id.od_show_product_second_iv)
        ImageView odShowProductSecondIv;
        @InjectView(R.id.od_show_product_second_tv)
        TextView odShowProductSecondTv;
        @InjectView(R.id.od_show_product_second_ll)
        LinearLayout odShowProductSecondLl;
        @InjectView(R.id.od_show_product_thirdly_iv)
        ImageView odShowProductThirdlyIv;
        @InjectView(R.id.od_show_product_thirdly_tv)
        TextView odShowProductThirdlyTv;
        @InjectView(R.id.od_show_product_thirdly_ll)
        LinearLayout odShowProductThirdlyLl;
        @InjectView(R.id.od_show_product_quantity_tv)
        TextView odShowProductQuantityTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
