/*
 * Backs a grid of flower colour swatches. Each cell shows the colour code as text, an image loaded
 * from the flower's image path plus a fixed suffix, and a background frame. The cell whose index
 * equals the stored selection index gets the selected frame drawable, and the rest get the default
 * one. Views are found once per inflated cell and kept in a ViewHolder set as the view's tag.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFlowerColorAdapter extends BaseAdapter {
    private List<FlowerVO> flowerList = new ArrayList<>();
    private Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Starts at 0, so the first swatch shows as selected until setPosition changes it.
     */
    private int position = 0;
    public ProductFlowerColorAdapter(Context context, List<FlowerVO> flowerList) {
        this.mContext = context;
        this.flowerList = flowerList;
    }

    /**
     * Stores the index only; the grid must be redrawn for the frames to change.
     */
    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem, getItemId and getView still assume a non-null
        // list and a valid index.
        return flowerList != null ? flowerList.size() : 0;
    }

    @Override
    public FlowerVO getItem(int i) {
        return flowerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return flowerList.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.gd_flower_color_gv_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_flower_color = (ImageView) view.findViewById(R.id.gd_flower_color_gv_item_iv);
            viewHolder.iv_flower_color_bg = (ImageView) view.findViewById(R.id.gd_flower_color_bg_item_iv);
            viewHolder.tv_flower_color = (TextView) view.findViewById(R.id.gd_flower_color_gv_item_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // The frame is set in both branches because recycled cells keep the drawable from their
        // previous position.
        if (this.position == i){
            viewHolder.iv_flower_color_bg.setImageResource(R.drawable.pro_flower_select_bg);
        }else{
            viewHolder.iv_flower_color_bg.setImageResource(R.drawable.pro_flower_select_def_bg);
        }
        viewHolder.tv_flower_color.setText(flowerList.get(i).getColorcode());
        // Uses getNoDefultImageOptions3 for the swatch, unlike the options helper the model lists
        // use.
        imageLoader.displayImage(flowerList.get(i).getImagefullpath() + "@!s80",viewHolder.iv_flower_color, YbgUtils.getNoDefultImageOptions3());
        return view;
    }
    /**
     * 自定义ViewHolder类
     */
    class ViewHolder {
        ImageView iv_flower_color;
        ImageView iv_flower_color_bg;
        TextView tv_flower_color;
    }
}
