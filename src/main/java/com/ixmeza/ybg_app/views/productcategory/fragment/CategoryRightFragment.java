/*
 * Shows one top-level category as a grid of sub-category tiles grouped under sticky headers, and
 * opens the product list when a tile or the all-items label is tapped. onCreateView reads the
 * serialized parent category from the arguments. GetTypeList then splits it into a header list and
 * one flat list of all children, and only after that is the adapter attached, since every adapter
 * method reads those two lists. The flat item list is built in header order, so the grid can map
 * item positions back to headers.
 */
package com.ixmeza.ybg_app.views.productcategory.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductListActivity;
import com.ixmeza.ybg_app.widget.MyGridView;
import com.ixmeza.ybg_app.widget.headgridview.StickyGridHeadersBaseAdapter;
import com.ixmeza.ybg_app.widget.headgridview.StickyGridHeadersGridView;

import java.util.ArrayList;

public class CategoryRightFragment extends BaseFragment {
	

    ViewHolder holder;
	
	private ArrayList<CategoryVO> categoryVOs;
	private ArrayList<CategoryVO> categoryVoItems;
	private CategoryParentVO categoryParentVO;
	
	private StickyGridHeadersGridView fcrEv;
	private TextView tv_right_all;
	ViewChild mViewChild;
	/**imageloader图片加载*/
	private ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_category_right, null);
		
		// The arguments must carry a CategoryParentVO under "categoryParentVO", as
		// ProductCategoryFragment's pager adapter supplies; GetTypeList dereferences it straight
		// away.
		categoryParentVO = (CategoryParentVO) getArguments().getSerializable("categoryParentVO") ;
		initView(rootView);
		// Must run before setAdapter, because the adapter's counts read categoryVOs and
		// categoryVoItems, which stay null until this call.
		GetTypeList(categoryParentVO);
		fcrEv.setAdapter(stickyGridHeadersBaseAdapter);

		return rootView;
	}
	
	private void initView(View rootView){
		fcrEv = ((StickyGridHeadersGridView) rootView.findViewById(R.id.fcr_ev));
		tv_right_all = (TextView) rootView.findViewById(R.id.category_right_all_tv);
		// The all-items label passes only the parent category, so the product list receives no
		// specific child, unlike a tile tap in getView.
		tv_right_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle productListData = new Bundle();
				productListData.putSerializable(ProductCategoryFragment.CATEGORY_PARENT_VO, categoryParentVO);
				startActivity(ProductListActivity.class, productListData);
			}
		});
	}
	
	/**适配器*/
	private StickyGridHeadersBaseAdapter stickyGridHeadersBaseAdapter = new StickyGridHeadersBaseAdapter() {
		@Override
		public int getCountForHeader(int header) {
			// GetTypeList appends children in header order, so these counts sum to getCount(): two
			// headers with 3 and 2 children give 5 items, 0–2 under the first header and 3–4 under
			// the second.
			return categoryVOs.get(header).getChildrenVoList().size();
		}

		@Override
		public int getNumHeaders() {
			return categoryVOs.size();
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			// A recycled header view carries its ViewChild in the tag, so inflation and the view
			// lookup happen once per view.
			if (convertView == null) {
				mViewChild = new ViewChild();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_fabric_select_exlistview_group_item, null);
				mViewChild.groupText = (TextView) convertView.findViewById(R.id.detail_fabric_exlistview_item_group_text);
				convertView.setTag(mViewChild);
			} else {  
				mViewChild = (ViewChild) convertView.getTag();  
            }  
			mViewChild.groupText.setText(categoryVOs.get(position).getName());
			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		// No cell counts as clickable to the grid itself; taps reach the listener set on each
		// tile's inner layout in getView instead.
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		// Observers are not stored, so the lists must be complete when the adapter is attached;
		// later changes to them would not reach the grid.
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public int getCount() {
			return categoryVoItems.size();
		}

		@Override
		public CategoryVO getItem(int position) {
			return categoryVoItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return categoryVoItems.get(position).getId();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_color_select_grid_item, parent, false);
				holder = new ViewHolder();
				holder.fabricSelectTxt = (TextView) convertView.findViewById(R.id.detail_color_select_item_text);
				holder.fabricSelectLayout = (LinearLayout)convertView.findViewById(R.id.detail_flower_select_item_layout);
				holder.iv_icon =  (ImageView) convertView.findViewById(R.id.cc_item_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Final so the listener below captures this tile's category; a fresh listener is set
			// on every bind, so a recycled view never opens the category it showed before.
			final CategoryVO categoryVO = categoryVoItems.get(position);
			holder.fabricSelectTxt.setText(categoryVO.getName());
			// Loaded through the shared Universal Image Loader instance with display options from
			// YbgUtils.
			imageLoader.displayImage(categoryVO.getImgPath(), holder.iv_icon, YbgUtils.getNoDefultImageOptions2());
			
			holder.fabricSelectLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle productListData = new Bundle();
					// These keys hold the same strings as ProductCategoryFragment.CATEGORY_VO and
					// CATEGORY_PARENT_VO.
					productListData.putSerializable("category_vo", categoryVO);
					productListData.putSerializable("category_parent_VO", categoryParentVO);
					
					startActivity(ProductListActivity.class ,productListData);
				}
			});
			 
			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}
	}; 
	/**
	 * 重新组织类型信息
	 */
	private void GetTypeList(CategoryParentVO categoryParentVO) {
		categoryVOs = new ArrayList<CategoryVO>();
		categoryVoItems = new ArrayList<CategoryVO>();
		// Flattens two levels: each direct child of the parent becomes a header, and that header's
		// own children are appended in order to the single item list, so a header without children
		// adds no items.
		for (int i = 0; i < categoryParentVO.getData().size(); i++) {
			categoryVOs.add(categoryParentVO.getData().get(i));
			for (int j = 0; j < categoryParentVO.getData().get(i).getChildrenVoList().size(); j++) {
				CategoryVO categoryVO = categoryParentVO.getData().get(i).getChildrenVoList().get(j);
				categoryVoItems.add(categoryVO);
			}
		}
	}
	/**
	 * Tag holder for a header view; getHeaderView fills only groupText.
	 */
	static class ViewChild {
		MyGridView childGridView;
		TextView groupText;
	}
	/**
	 * Tag holder for a tile view, filled once when the tile is inflated.
	 */
	class ViewHolder {
		TextView fabricSelectTxt;
		LinearLayout fabricSelectLayout;
		ImageView iv_icon;
	}
}
