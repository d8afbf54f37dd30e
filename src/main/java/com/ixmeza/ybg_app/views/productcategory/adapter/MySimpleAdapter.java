/*
 * Shows one group's subcategories as text cells in a grid and highlights every cell whose id
 * matches the selected id. Taps go to the listener set with setClickListener. ProductSiftAdapter
 * uses that listener to move the highlight across all groups: it calls setSeclection and then
 * refreshes each grid.
 */
package com.ixmeza.ybg_app.views.productcategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;

import java.util.ArrayList;

/**
 *
 * <p>Title: myGridView adapter, 使用ViewHolder </p>
 */
public class MySimpleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CategoryVO> categoryVOs;
	private OnCustomClickListener<CategoryVO> clickListener;
	/**
	 * Selected category id, not a position: -1 selects nothing, and each cell whose id equals this
	 * value is drawn highlighted.
	 */
	private long clickTemp=-1;


	public MySimpleAdapter(Context context, ArrayList<CategoryVO> categoryVOs, long clickTemp){
		this.context = context;
		this.categoryVOs = categoryVOs;
		this.clickTemp = clickTemp;
	}

	public void setClickListener(OnCustomClickListener<CategoryVO> clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Takes an id despite the parameter name; the caller must call notifyDataSetChanged for the
	 * highlight to change on screen.
	 */
	public void setSeclection(Long position){
		clickTemp = position;
	}

	@Override
	public int getCount() {
		return categoryVOs.size();
	}

	@Override
	public CategoryVO getItem(int position) {
		return categoryVOs.get(position) != null ? categoryVOs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Returns the category id at that position, or -1 when the position is past the end, which
		// lets callers probe one position across groups of different sizes: with 3 items, position
		// 4 gives -1.
		return categoryVOs.size() > position ? categoryVOs.get(position).getId() : -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		/**
		 * 如果缓存convertView为空，则需要创建View
		 */
		ViewHolder handler = null;
		View view = convertView;
		if (view == null) {

			view = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, parent, false);

			handler = new ViewHolder();
			assert view != null;
			handler.fabricSelectTxt = (TextView) view.findViewById(R.id.channel_gridview_item);
			view.setTag(handler);

		} else {

			handler = (ViewHolder) view.getTag();
		}

		final CategoryVO categoryVO = categoryVOs.get(position);
		handler.fabricSelectTxt.setText(categoryVO.getName());
		// Both branches set the color and the background, so a recycled cell never keeps the
		// previous row's highlight.
		if(clickTemp != categoryVO.getId()) {
			handler.fabricSelectTxt.setTextColor(context.getResources().getColor(R.color.gd_font_color_1));
			handler.fabricSelectTxt.setBackground(context.getResources().getDrawable(R.drawable.fs_second_item_bg_unclick));
		}else {
			handler.fabricSelectTxt.setTextColor(context.getResources().getColor(R.color.white_text_color));
			handler.fabricSelectTxt.setBackground(context.getResources().getDrawable(R.drawable.fs_second_item_bg_click));
		}

		final View subConvertView = convertView;
		// The listener is set again on every bind so that a tap reports the cell's current
		// category and position; setClickListener must have been called before any tap.
		handler.fabricSelectTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(subConvertView, categoryVO, position, 0);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView fabricSelectTxt;
	}

}
