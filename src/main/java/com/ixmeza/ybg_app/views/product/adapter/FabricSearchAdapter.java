/*
 * Binds FabricSearchVO items to rows that show a name and a fabric code, reusing rows through
 * ViewHolder tags. The selection exists only as clickposition, and the adapter never changes it
 * itself. The listener has to call setClickposition and then notifyDataSetChanged for the mark to
 * move. The list is held by reference, so the caller's later changes to it show up on the next
 * notify.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;

import java.util.ArrayList;

/**
 * Keyword search results of the fabric choice. A row tap reports (row, fabric, position, 0) to
 * the listener, which marks the row through setClickposition.
 */
public class FabricSearchAdapter extends BaseAdapter {

    private ArrayList<FabricSearchVO> fabricSearchVOs;
    private Context mContext;
    private OnCustomClickListener onCustomClickListener;
    /**
     * -1: no fabric chosen yet.
     */
    private int clickposition = -1;

    public FabricSearchAdapter(ArrayList<FabricSearchVO> fabricSearchVOs, Context context, OnCustomClickListener onCustomClickListener) {
        this.fabricSearchVOs = fabricSearchVOs;
        this.mContext = context;
        this.onCustomClickListener = onCustomClickListener;
    }

    public void setClickposition(int clickposition) {
        this.clickposition = clickposition;
    }

    @Override
    public int getCount() {
        return fabricSearchVOs.size();
    }

    @Override
    public FabricSearchVO getItem(int position) {
        return fabricSearchVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies its layout params without attaching the row; the
            // ListView adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fabric_search_item, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.fabric_search_item_name_tv);
            holder.codeTv = (TextView) convertView.findViewById(R.id.fabric_search_item_code_tv);
            holder.selectIv = (ImageView) convertView.findViewById(R.id.fabric_search_item_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures this row's item and position.
        final FabricSearchVO fabricSearchVO = fabricSearchVOs.get(position);
        holder.nameTv.setText(fabricSearchVO.getName());
        holder.codeTv.setText(fabricSearchVO.getFabriccode());
        // Both branches set the state, because a recycled row keeps its last one.
        if (clickposition == position) {
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(Color.parseColor("#c81521"));
        } else {
            holder.selectIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gd_font_color_1));
        }
        // Set on every bind, so a recycled row reports its current position, not the one it was
        // created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is always 0 from this adapter.
                onCustomClickListener.onClick(v, fabricSearchVO, position, 0);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView codeTv;
        ImageView selectIv;
    }
}
