/*
 * Shows a list of FlowerVO images, each framed by one of two drawables depending on whether its id
 * equals the current id. Each image loads through the shared ImageLoader from the flower's image
 * path with a fixed suffix appended. Item ids are the flower ids, not row positions. View lookups
 * go through a ViewHolder that ButterKnife fills.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

public class ModelColorListAdapter extends BaseAdapter {
    private ArrayList<FlowerVO> flowerVOs = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    /**
     * -1 acts as "no current item" unless some flower actually has that id.
     */
    private Long curId = -1L;

    public ModelColorListAdapter(Context context, ArrayList<FlowerVO> flowerVOs) {
        this.flowerVOs = flowerVOs;
        this.mContext = context;
    }

    /**
     * Must not be null, because getView unboxes it when comparing; the list must be redrawn for
     * the new frame to appear.
     */
    public void setCurId(Long curId) {
        this.curId = curId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false keeps the item layout's own
            // layout params without adding the view to the parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.model_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FlowerVO flowerVO = flowerVOs.get(i);
        // The right side is a primitive long, so curId is unboxed and the ids are compared by
        // value, not by object identity.
        if ( curId == flowerVO.getId().longValue()) {
            viewHolder.modelListCurIv.setImageResource(R.drawable.pro_flower_select_bg);
        } else {
            viewHolder.modelListCurIv.setImageResource(R.drawable.pro_flower_select_def_bg);
        }
        imageLoader.displayImage(flowerVO.getImagefullpath() + "@!m", viewHolder.modelListItemIv, YbgUtils.getNoDefultImageOptions2());
        return view;
    }

    @Override
    public int getCount() {
        return flowerVOs.size();
    }

    @Override
    public FlowerVO getItem(int i) {
        return flowerVOs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unboxes the Long id, so a flower without an id makes this throw.
        return flowerVOs.get(i).getId();
    }

    static class ViewHolder {
        @InjectView(R.id.model_list_item_iv)
        ImageView modelListItemIv;
        @InjectView(R.id.model_list_cur_iv)
        ImageView modelListCurIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
