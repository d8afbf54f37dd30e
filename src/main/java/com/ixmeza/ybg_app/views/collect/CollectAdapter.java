/*
 * Feeds the favourites grid. getView turns each CollectVO into a cell with an image, product code
 * and price text, and reuses recycled cells through a ViewHolder kept in the view's tag. The list
 * passed to the constructor is kept as given, so changes the caller makes to it appear after
 * notifyDataSetChanged. Images load asynchronously through the shared ImageLoader, using options
 * built once in the constructor.
 */
package com.ixmeza.ybg_app.views.collect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.collect.pojo.CollectVO;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter{

	private Context mContext;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<CollectVO> mList = new ArrayList<CollectVO>();
    private DisplayImageOptions options;
    private View.OnClickListener ml;
    private OnCustomClickListener<CollectVO> customClickListener;

    /**
     * Stores the listener that CollectActivity registers as itself.
     */
    public void setCustomClickListener(OnCustomClickListener<CollectVO> customClickListener) {
        this.customClickListener = customClickListener;
    }

    public CollectAdapter(Context context, List<CollectVO> list) {

        // A null list falls back to the empty ArrayList from the field initializer, so getCount
        // returns 0 instead of throwing.
        if(list!=null){
            mList = list;
        }
        mContext = context;
        // Every cell uses def_icon_bg while loading, for an empty URI and on failure.
        // resetViewBeforeLoading clears a recycled cell's old picture before the new one arrives,
        // and images are kept on disk but not in memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_icon_bg) // resource or drawable
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.def_icon_bg) // resource or drawable
                .displayer(new RoundedBitmapDisplayer(15)) //设置圆角图片
                .showImageOnFail(R.drawable.def_icon_bg) // resource or drawable
                .cacheInMemory(false)
                .cacheOnDisc(true) //缓存到磁盘
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		final ViewHolder holder;
        // A view is inflated only when no recycled one is offered. Its holder is created once and
        // stored in the tag, so the cast below holds for every view this adapter makes.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.all_gridview_standard_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectVO collectVO = mList.get(i);
        // The fixed "@!m" suffix is appended to every picture path, so the URL requested differs
        // from the stored path.
        imageLoader.displayImage(mList.get(i).getProcuctpicpath() + "@!m",holder.plGvItemIv,options);
        // String.valueOf turns the product code into text, whatever its type.
        holder.plItemProNameItemTv.setText(String.valueOf(collectVO.getProductcode()));
        holder.plItemProPirceItemTv.setText(collectVO.getPriceDesc());
		return convertView;
	}
	@Override
	public int getCount() {
		return mList.size();
	}
	@Override
	public CollectVO getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from CollectVO.getId, not from the position.
		return mList.get(position).getId();
	}
    static class ViewHolder {
        
        @InjectView(R.id.index_grid_img_item) ImageView plGvItemIv;
        @InjectView(R.id.overview_pro_name) TextView plItemProNameItemTv;
        @InjectView(R.id.overview_pro_price) TextView plItemProPirceItemTv;

        ViewHolder(View view) {
            // Fills the three annotated fields from the cell view. The fields must not be private,
            // because the injector assigns them directly.
            ButterKnife.inject(this, view); //需导入黄油刀
        }
    }
}
