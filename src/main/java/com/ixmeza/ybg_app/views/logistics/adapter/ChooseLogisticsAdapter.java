/*
 * Adapter for the carrier list: it shows each carrier's name and ticks the single row whose index
 * equals the value given to setPosition. The activity passes its isFlag there and calls
 * notifyDataSetChanged to redraw.
 */
package com.ixmeza.ybg_app.views.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;

import java.util.List;

public class ChooseLogisticsAdapter extends BaseAdapter{
    private Context context;
    private List<LogisticsVO> logisticsVOs;
    /**
     * -1, or any other negative value, ticks no row.
     */
    private int position = -1;
    public ChooseLogisticsAdapter(Context context ,List<LogisticsVO> logisticsVOs) {
        super();
        this.context = context;
        this.logisticsVOs = logisticsVOs;
    }
    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public int getCount() {
        return logisticsVOs.size();
    }

    @Override
    public LogisticsVO getItem(int position) {
        return logisticsVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the carrier's own id rather than from its index.
        return logisticsVOs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is offered and keeps the child views in a ViewHolder
        // tag, so later binds skip findViewById.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_logistics_item,parent,false);
            holder = new ViewHolder();
            holder.tv_logistics_name = (TextView)convertView.findViewById(R.id.cl_item_name_tv);
            holder.iv_logistics_check = (ImageView)convertView.findViewById(R.id.cl_item_check_iv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        LogisticsVO logisticsVO = logisticsVOs.get(position);
        holder.tv_logistics_name.setText(logisticsVO.getLname());
        // Both branches set an image, so a recycled view that was ticked for another row is
        // cleared.
        if(this.position== position){
            holder.iv_logistics_check.setImageResource(R.mipmap.logistic_icon);
        }else {
            holder.iv_logistics_check.setImageResource(R.mipmap.logistic_default_icon);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_logistics_name;
        ImageView iv_logistics_check;
    }

}
