/*
 * Feeds a list one row per OrderItemVO. Each row inflates trolley_product_item, caches its widgets
 * in a ViewHolder kept as the view's tag, and fills in image, product name, fabric name, colour
 * code, a tip line and a quantity-with-unit text. The list passed to the constructor is the only
 * data source, and getCount, getItem and getView all index it by position. Rows handed back as
 * convertView are refilled in place, so any field a bind leaves untouched still shows the last
 * item drawn in that row.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

public class OrderNotDeliveryItemAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, which is kept by reference, so a null argument makes
     * getCount throw.
     */
    private ArrayList<OrderItemVO> orderItemVOs = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;

    public OrderNotDeliveryItemAdapter(Context context,ArrayList<OrderItemVO> orderItemVOs) {
        this.orderItemVOs = orderItemVOs;
        this.mContext = context;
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
        // The position doubles as the id, so ids shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.trolley_product_item, null, false);
                viewHolder = new ViewHolder(convertView);
                // Storing the holder as the tag lets the else branch skip the seven id lookups
                // when a row is reused.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        OrderItemVO orderItemVO = orderItemVOs.get(position);
        // The suffix "@!m" is appended to each image URL before the shared ImageLoader loads it
        // into the icon.
        imageLoader.displayImage(orderItemVO.getImgUrl()+"@!m",viewHolder.trolleyItemIconIv, YbgUtils.getNoDefultImageOptions2());
        viewHolder.trolleyProductName.setText(orderItemVO.getProductname());
        viewHolder.trolleyFabricNameTv.setText(orderItemVO.getFabricName());

        // A print side of 1 selects the front-side label; any other value selects the back-side
        // label.
        String printSide;
        if (orderItemVO.getPrintside() == 1) {
            printSide = "正面";
        } else {
            printSide = "反面";
        }
        viewHolder.trolleyColorCodeTv.setText(orderItemVO.getColorCode());
        // The size type picks both the middle word of the tip line and the unit. With quantity 3,
        // "XY" gives "3份", "MY" gives "3米", and "DH" joins the quantity with the item's own sale
        // unit. A null size type throws here, and an unmatched code leaves both texts as the
        // reused row last had them.
        if (orderItemVO.getSizetype().equals("XY")) {
            viewHolder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel()+"\t\t小样\t\t"+printSide);
            viewHolder.trolleyItemUnit.setText(orderItemVO.getQuantity()+"份"); // 单位现在写死
        }
        if (orderItemVO.getSizetype().equals("MY")) {
            viewHolder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel()+"\t\t米样\t\t"+printSide);
            viewHolder.trolleyItemUnit.setText(orderItemVO.getQuantity()+"米");
        }
        if (orderItemVO.getSizetype().equals("DH")) {
            viewHolder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel()+"\t\t大货\t\t"+printSide);
            viewHolder.trolleyItemUnit.setText(orderItemVO.getQuantity()+orderItemVO.getSaleunit());
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.trolley_item_icon_iv)
        ImageView trolleyItemIconIv;
        @InjectView(R.id.trolley_product_name)
        TextView trolleyProductName;
        @InjectView(R.id.trolley_item_unit)
        TextView trolleyItemUnit;
        @InjectView(R.id.trolley_fabric_name_tv)
        TextView trolleyFabricNameTv;
        @InjectView(R.id.trolley_tip_tv)
        TextView trolleyTipTv;
        @InjectView(R.id.trolley_color_code_tv)
        TextView trolleyColorCodeTv;
        @InjectView(R.id.trolley_unit_price)
        TextView trolleyUnitPrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
