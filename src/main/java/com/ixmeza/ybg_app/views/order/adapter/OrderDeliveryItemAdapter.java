/*
 * Supplies an AdapterView with one row per OrderItemVO of a delivery order and reuses row views
 * through a ViewHolder stored as the view's tag. getView inflates the row layout only when no
 * recycled view is passed in. It then fills the image, product name, fabric name, colour code, a
 * tip line and a quantity line from the item at that position. The adapter keeps the list
 * reference it is given, so counts and rows follow that list's current contents.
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

public class OrderDeliveryItemAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, so that argument must be
     * non-null for getCount and getView to work.
     */
    private ArrayList<OrderItemVO> orderItemVOs = new ArrayList<>();
    /**
     * Shared singleton loader that fetches each row's image into its ImageView.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;


    public OrderDeliveryItemAdapter(Context context,ArrayList<OrderItemVO> orderItemVOs) {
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        // A null convertView means there is no row to recycle. A new row is inflated and its
        // holder is created once and stored as the tag. Recycled rows reuse that holder and skip
        // the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.trolley_product_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final OrderItemVO orderItemVO = orderItemVOs.get(position);
        // Appends "@!m" to the item's image URL before loading it, using the display options from
        // YbgUtils.
        imageLoader.displayImage(orderItemVO.getImgUrl() + "@!m", holder.trolleyItemIconIv, YbgUtils.getNoDefultImageOptions2());

        holder.trolleyProductName.setText(orderItemVO.getProductname());
        holder.trolleyFabricNameTv.setText(orderItemVO.getFabricName());
        // A print side of 1 keeps the first label, and any other value switches to the second.
        String printsideString = "正面";
        if (orderItemVO.getPrintside() != 1) {
            printsideString = "毛面";
        }

        holder.trolleyColorCodeTv.setText(orderItemVO.getColorCode());

        // The three checks are independent, and a size type equals at most one of the strings. For
        // any other value, the tip and unit views are not set here. A null size type throws at
        // this call.
        if (orderItemVO.getSizetype().equals("XY")) {
            holder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel() + "\t\t小样\t\t" + printsideString);
            // The quantity is shown with a fixed unit suffix, so quantity 3 gives "3份".
            holder.trolleyItemUnit.setText(orderItemVO.getQuantity() + "份");
        }
        if (orderItemVO.getSizetype().equals("MY")) {
            holder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel() + "\t\t米样\t\t" + printsideString);
            holder.trolleyItemUnit.setText(orderItemVO.getQuantity() + "米");
        }
        if (orderItemVO.getSizetype().equals("DH")) {
            holder.trolleyTipTv.setText(orderItemVO.getProductCategoryLabel() + "\t\t大货\t\t" + printsideString);

            // When the settle unit is "米", the length is shown with that unit. Otherwise the
            // weight is shown, so a length of 12.5 gives "12.5米".
            if ("米".equals(orderItemVO.getSettleunit())) {
                holder.trolleyItemUnit.setText(orderItemVO.getLength() + orderItemVO.getSettleunit());
            } else {
                holder.trolleyItemUnit.setText(orderItemVO.getWeight() + orderItemVO.getSettleunit());
            }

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

        /**
         * Fills the annotated fields from view via the matching injector.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
