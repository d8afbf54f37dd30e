/*
 * Backs a list of similar flower images, where each cell holds only an ImageView. The image loads
 * through the shared ImageLoader from the item's full URL with a fixed suffix and the options from
 * YbgUtils.getImageOptions. Nothing here is selectable. Item ids are the SimilarFlowerVO ids, and
 * the list given to the constructor must be non-null.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.SimilarFlowerVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSimilarityFlowerAdapter extends BaseAdapter {

    private List<SimilarFlowerVO> similarFlowerVOs = new ArrayList<>(); //花样RLV数据list
    private Context mContext;   //上下文
    protected ImageLoader imageLoader = ImageLoader.getInstance();      //图片request

    public ProductSimilarityFlowerAdapter(Context context, List<SimilarFlowerVO> similarFlowerVOs) {
        this.mContext = context;
        this.similarFlowerVOs = similarFlowerVOs;
    }

    @Override
    public int getCount() { return similarFlowerVOs.size(); }

    @Override
    public SimilarFlowerVO getItem(int i) { return similarFlowerVOs.get(i);
    }

    @Override
    public long getItemId(int i) { return similarFlowerVOs.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null ){
            // The ImageView is found once per inflated cell and kept in the ViewHolder tag, so
            // recycled cells skip the lookup.
            view = LayoutInflater.from(mContext).inflate(R.layout.gd_similarity_flower_hl_item,viewGroup,false);
            viewHolder = new ViewHolder();
            viewHolder.iv_similarity_flower = (ImageView) view.findViewById(R.id.gd_similarity_hl_item_iv);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each bind starts a new load for the recycled ImageView, so the image it shows is
        // requested for the current position.
        imageLoader.displayImage(similarFlowerVOs.get(i).getFullUrl()+"@!m",viewHolder.iv_similarity_flower,YbgUtils.getImageOptions());
        return view;
    }

    /*自定义ViewHolder类*/
    class ViewHolder {
        ImageView iv_similarity_flower;
    }
}
