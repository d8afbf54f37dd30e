/*
 * Feeds a list or grid with one cell per category, showing its name and an image loaded through
 * Universal Image Loader. Cells are recycled through a ViewHolder stored in the view tag, so each
 * getView call only rebinds the text and the image.
 */
package com.ixmeza.ybg_app.views.productcategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
	
	private List<CategoryVO> categoryVOs;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	public CategoryChildAdapter(Context context, List<CategoryVO> categoryVOs){
		this.context = context;
		this.categoryVOs = categoryVOs;
	}
	
	@Override
	public int getCount() {
		return categoryVOs.size();
	}

	@Override
	public CategoryVO getItem(int position) {
		// Both branches yield the same element, so a null entry comes back as null and an
		// out-of-range position throws.
		return categoryVOs.get(position) != null ? categoryVOs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder handler = null;
		View view = convertView;
		
		// A new cell is inflated only when none is recycled; findViewById runs once per cell and
		// the holder is reused afterward.
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.detail_color_select_grid_item, parent,false);
			handler = new ViewHolder();
			
			assert view != null;
			handler.fabricSelectTxt = (TextView) view.findViewById(R.id.detail_color_select_item_text);
			handler.fabricSelectLayout = (LinearLayout) view.findViewById(R.id.detail_flower_select_item_layout);
			handler.iv_icon = (ImageView) view.findViewById(R.id.cc_item_iv);
			view.setTag(handler);
		} else {
			handler = (ViewHolder) view.getTag();
			
		}
		
		CategoryVO categoryVO = categoryVOs.get(position);
		handler.fabricSelectTxt.setText(categoryVO.getName());

		// Loads the category's image path into the cell with the options from YbgUtils; a recycled
		// cell gets a fresh request on each bind.
		imageLoader.displayImage(categoryVO.getImgPath(), handler.iv_icon, YbgUtils.getNoDefultImageOptions2());
		
		return view;
	}
	
	class ViewHolder {
		TextView fabricSelectTxt;
		LinearLayout fabricSelectLayout;
		ImageView iv_icon;
	}

}
