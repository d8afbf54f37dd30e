/*
 * Lists order log entries, one row each showing the entry's message and creation time. The last
 * entry in the list is marked as the current status with its own icon; every earlier entry gets
 * the default icon. Rows are recycled through a ViewHolder kept in the view's tag. The constructor
 * stores the caller's list itself, so a null list fails on the first getCount.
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

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;

import java.util.List;

public class OrderLogAdapter extends BaseAdapter{

    private Context mContext;
    private List<OrderLogVO> orderLogVOs;

    public OrderLogAdapter(Context context, List<OrderLogVO> data) {
        this.mContext = context;
        this.orderLogVOs = data;
    }

    @Override
    public int getCount() {
        return orderLogVOs.size();
    }

    @Override
    public OrderLogVO getItem(int position) {
        return orderLogVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orderLogVOs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_status_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        OrderLogVO orderLogVO = orderLogVOs.get(position);
        // Only the last position is treated as current. Example: with four entries, position 3
        // gets the current icon and positions 0 to 2 get the default. Both branches set an icon,
        // so a recycled row cannot keep the wrong one.
        if ((orderLogVOs.size() - 1) == position) {
            //当前订单状态
            holder.osIconTv.setImageResource(R.drawable.os_cur_left_icon);
        }
        else {
            //之前的状态
            holder.osIconTv.setImageResource(R.drawable.os_def_left_icon);
        }
        holder.osMsgTv.setText(orderLogVO.getMsg());
        holder.osTimeTv.setText(orderLogVO.getCrtimeString());

        return convertView;
    }

    static class ViewHolder {
        /**
         * 订单图标
         */
        @InjectView(R.id.os_icon_tv)
        ImageView osIconTv;

        @InjectView(R.id.os_msg_tv)
        TextView osMsgTv;

        @InjectView(R.id.os_time_tv)
        TextView osTimeTv;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
