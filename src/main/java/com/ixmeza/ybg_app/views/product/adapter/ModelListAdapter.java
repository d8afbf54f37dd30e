/*
 * Shows a list of ModelListVO images in the same item layout the flower colour list uses. The
 * model whose id equals the current id is marked with the selected frame drawable. Images load
 * through the shared ImageLoader from each model's access URL, used as it stands. Item ids are the
 * model ids, and views are reached through a ViewHolder that ButterKnife fills.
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
import com.ixmeza.ybg_app.model.product.pojo.ModelListVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelListAdapter extends BaseAdapter{

    private List<ModelListVO> modelListVOs = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    /**
     * The default -1 matches no model unless one has that id, so at first no frame is marked as
     * selected.
     */
    private Long curId = -1L;

    public ModelListAdapter(Context context, List<ModelListVO> modelListVOs) {
        this.modelListVOs = modelListVOs;
        this.mContext = context;
    }

    /**
     * A null value would make getView throw when it unboxes this for the comparison; the list must
     * be redrawn to show the change.
     */
    public void setCurId(Long curId) {
        this.curId = curId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false lets the root keep its layout
            // params while the list adds the view itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.model_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ModelListVO modelListVO = modelListVOs.get(i);
        // Compares by value because the right side is a primitive long; a model with a null id
        // throws here.
        if (curId == modelListVO.getId().longValue()) {
            viewHolder.modelListCurIv.setImageResource(R.drawable.pro_flower_select_bg);
        } else {
            viewHolder.modelListCurIv.setImageResource(R.drawable.pro_flower_select_def_bg);
        }
        imageLoader.displayImage(modelListVO.getAccessurl(), viewHolder.modelListItemIv, YbgUtils.getNoDefultImageOptions2());
        return view;
    }

    @Override
    public int getCount() {
        return modelListVOs.size();
    }

    @Override
    public ModelListVO getItem(int i) {
        return modelListVOs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unboxes the model's Long id, so the position must be valid and the id non-null.
        return modelListVOs.get(i).getId();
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
