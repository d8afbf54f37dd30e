/*
 * Feeds picture-search results into a grid, one item per ProductVO, showing the image of its main
 * colour. Universal Image Loader loads each image with one set of rounded-corner options built in
 * the constructor. getView reuses rows through a ViewHolder kept in the row's tag. getItem and
 * getItemId expose the product and its id, so a click listener can open that product.
 */
package com.ixmeza.ybg_app.views.picturesearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;

import java.util.List;

public class PicSearchAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private List<ProductVO> picMatchs;
	private Context context;

	public PicSearchAdapter(Context context, List<ProductVO> picMatchs) {
		super();
		this.context = context;
		this.picMatchs = picMatchs;
		// The options are built once and shared by every row. The same placeholder shows while
		// loading, for an empty URI and on failure. Images are cached on disk but not in memory,
		// and are decoded in RGB_565 with a whole-number sample size.
		this.options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.def_icon_bg) // 设置图片在下载期间显示的图片 
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.def_icon_bg) // 设置图片Uri为空或是错误的时候显示的图片
            .displayer(new RoundedBitmapDisplayer(15)) // 设置成圆角图片各个角的弧度
			.showImageOnFail(R.drawable.def_icon_bg) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
            .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翩转）
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片以如何的编码方式显示
			.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .build();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no items and getItem is never asked for
		// one.
		return picMatchs != null ? picMatchs.size() : 0;
	}

	@Override
	public ProductVO getItem(int position) {
		return picMatchs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The product id serves as the row id, so an item click listener's id argument equals the
		// product's id.
		return picMatchs.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row is inflated only when the grid offers no recycled view. A recycled view already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.all_gridview_standard_noname_item, parent, false);
			
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.index_grid_img_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProductVO picMatch = picMatchs.get(position);
		holder.imageView.setTag(picMatch.getId());
		Log.i("ybg-search", picMatch.getMainColor().getImagefullpath());
		if(holder.imageView.getTag() != null && holder.imageView.getTag().equals(picMatch.getId())){
			// The image path gets the "@!m" suffix before loading. resetViewBeforeLoading clears
			// the recycled image first, so a reused row does not show the previous product while
			// loading.
			imageLoader.displayImage(picMatch.getMainColor().getImagefullpath() + "@!m", holder.imageView, options);
		}

		return convertView;
	}

	/**
	 * Caches the ImageView so findViewById runs once for each inflated row, not on every bind.
	 */
	class ViewHolder {
		ImageView imageView;
	}
}
