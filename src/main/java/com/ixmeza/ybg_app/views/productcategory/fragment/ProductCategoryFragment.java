/*
 * Category screen that requests the top-level categories through ProductModelImpl, which reports
 * back via the OnCategoryListener callbacks. It then builds one equal-width tab per category and a
 * ViewPager holding a CategoryRightFragment for each. A loading indicator starts with each request
 * and is dismissed in both callbacks; an empty or failed result switches to a no-data layout whose
 * button repeats the request. Tab taps and page swipes both move the underline, and page selection
 * recolors the tab texts. showToolsView fills the parallel arrays that the pager adapter and the
 * recoloring index by position.
 */
package com.ixmeza.ybg_app.views.productcategory.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.OnCategoryListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.HashMap;
import java.util.List;

public class ProductCategoryFragment extends BaseFragment implements OnCategoryListener
{
	private CategoryParentVO[] categoryParentVOArrays; //一级目录
	private List<CategoryParentVO> categoryParentVOs; //一级目录列表
	private int line_width = 0;//下划线宽度，切换tabs时要用到
	private int textview_width = 0;//tab的宽度  
	private View rootView;
	private ViewPager categoryRightVp; //分类右边对应的viewpager
	private LinearLayout ll_top; //顶部tab的布局
	private View line_v; //底部下划线
	private Button btn_load; //无数据点击加载按钮
	private LinearLayout ll_exist_data; //有数据时包含子view的linearLayout
	private LinearLayout ll_unexist_data; //无数据时包含子view的linearLayout
	private TextView[] categoryTextView; //初始化toolsView用到的tab数组
	private View[] views; //初始化toolsView用到的第一级view目录
	public static final String CATEGORY_VO = "category_vo"; 
	public static final String CATEGORY_PARENT_VO = "category_parent_VO"; 
	public static final String CATEGORY_VO_LIST_IDS="category_vo_list_ids";
	private ProductModel productModel;
	private LayoutInflater inflater;
	private CategoryAdapter categoryAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_category, null);
		
		//兼容4.4
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
		    View fakeStatusBarView = rootView.findViewById(R.id.top_view);//top布局
		    if (null != fakeStatusBarView ) fakeStatusBarView.setVisibility(View.GONE);
		}
		
		initView(rootView);
		initData();
		return rootView;
	}
	private void initView(View rootView)
	{
		categoryRightVp = (ViewPager) rootView.findViewById(R.id.category_right_vp);
		btn_load = (Button) rootView.findViewById(R.id.pc_nodata_btn);
		ll_exist_data = (LinearLayout) rootView.findViewById(R.id.pc_exist_data_ll);
		ll_unexist_data = (LinearLayout) rootView.findViewById(R.id.pc_unexist_data_ll);
		ll_top = (LinearLayout) rootView.findViewById(R.id.product_category_top_ll);
		line_v = rootView.findViewById(R.id.pc_select_line);
		// Retrying re-runs initData, which shows the loader again and sends a new request.
		btn_load.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				initData();
			}
		});
	}
	private void initData() 
	{
		// The loader started here is dismissed in onGetCategoryCallBack or onRequestFailed; each
		// call builds a new ProductModelImpl with this fragment as its listener.
		startCustomLoading(getActivity());
		inflater = LayoutInflater.from(mContext);
		productModel = new ProductModelImpl(this, mContext);
		HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
		productModel.getCategoryModel(mParams);
	}
	@Override
	public void onGetCategoryCallBack(List<CategoryParentVO> categoryParentVOs)
	{
		// A null or empty list is treated like a failure and shows the no-data layout.
		if (categoryParentVOs != null && categoryParentVOs.size() > 0) 
		{
			ll_exist_data.setVisibility(View.VISIBLE);
			ll_unexist_data.setVisibility(View.GONE);
			this.categoryParentVOs = categoryParentVOs;
			// Screen width split evenly: 4 categories on a 1080 px screen give a 270 px underline,
			// the same width showToolsView gives each tab.
			line_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / categoryParentVOs.size();//线段的宽度设置
			line_v.getLayoutParams().width = line_width;
			line_v.requestLayout();                                               //注意设置了参数后必须刷新
			showToolsView();
		}
		else
		{
			ll_unexist_data.setVisibility(View.VISIBLE);
			ll_exist_data.setVisibility(View.GONE);
		}
		disCustomLoading();
	}
	@Override
	public void onRequestFailed(String errorType, String errorMsg,
			String errorCode)
	{
		ll_unexist_data.setVisibility(View.VISIBLE);
		ll_exist_data.setVisibility(View.GONE);
		// With no active network a fixed message asking the user to check the connection replaces
		// the server's errorMsg.
		if (YbgUtils.getActiveNetwork(mContext) == null) 
		{
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else 
		{
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}
	private void showToolsView() 
	{
		View view = null;
		int count = categoryParentVOs.size();
		categoryParentVOArrays = new CategoryParentVO[count];
		categoryTextView = new TextView[count];
		views = new View[count];
		// Each tab is as wide as the underline, the screen width split across the categories, e.g.
		// 360 px for three on a 1080 px screen.
		textview_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / count;//设置tab的布局大小
		TextView textView = null;
		LinearLayout.LayoutParams param;
		// j advances in step with i, so each array slot and each tab's tag hold the category's
		// position in categoryParentVOs.
		int j = 0;
		for (int i = 0; i < categoryParentVOs.size(); i++)
		{
        	  view = inflater.inflate(R.layout.fabric_select_itop_choose, null);
			  // toolsItemListener parses this tag back into the page index to show.
			  view.setTag(j);
			  view.setOnClickListener(toolsItemListener);
        	  textView = (TextView) view.findViewById(R.id.tv_fabric_select_top);
        	  textView.setText(categoryParentVOs.get(i).getValue());
              param = new LinearLayout.LayoutParams(textview_width, LinearLayout.LayoutParams.MATCH_PARENT);
              view.setLayoutParams(param);
              ll_top.addView(view);
        	  categoryParentVOArrays[j]=categoryParentVOs.get(i);
        	  categoryTextView[j] = textView;
        	  views[j] = view;
        	  j++;
		}
		// The pager starts at page 0, so the first tab is highlighted up front.
		changeTextColor(0);// 根据ID选择导航字体颜色
		// Built only after categoryParentVOArrays is filled, since the adapter's getCount and
		// getItem read it.
		categoryAdapter = new CategoryAdapter(getActivity().getSupportFragmentManager());
		initPager();
	}
	/**
	 * 初始化viewpager
	 */
	private void initPager() 
	{
		categoryRightVp.setAdapter(categoryAdapter);
		categoryRightVp.setOnPageChangeListener(onPageChangeListener);
	}
	private View.OnClickListener toolsItemListener = new View.OnClickListener()
	{
		// Switches to the tapped tab's page and slides the underline to that tab's x over 50 ms;
		// when the page changes, onPageSelected recolors the tabs.
		@Override
		public void onClick(View arg0) 
		{
			//选择点击事件将对应的tab转移到viewpager的显示里
			categoryRightVp.setCurrentItem(Integer.parseInt(arg0.getTag().toString()));
			//虚线的x坐标偏移量
			float tagerX = arg0.getX();

			//移动动画
			ViewPropertyAnimator.animate(line_v).translationX(tagerX).setDuration(50);
		}
	};
	/**
	 * 根据ID判断设置当前字体颜色
	 * 
	 * @param id
	 *            当前物体的索引号
	 */
	private void changeTextColor(int id)
	{

		// Only the tab at id gets the highlight color; every other tab gets the normal font color.
		for (int i = 0; i < categoryTextView.length; i++)
		{
			if (i != id)
				categoryTextView[i].setTextColor(getResources().getColor(
						R.color.gd_font_color_1));
			else
				categoryTextView[id].setTextColor(getResources().getColor(
						R.color.top_index_bg));
		}
	}
	/**
	 * onPageScrolled puts the underline at line_width times the page index plus the pixel offset
	 * divided by the category count, since the line crosses one tab while the page crosses one
	 * screen: with 4 categories on 1080 px, page 1 dragged 540 px gives 270 + 540/4 = 405 px.
	 */
	@SuppressWarnings("deprecation")
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
	{
		// Fires when a swipe or setCurrentItem settles on a page, keeping the highlighted tab in
		// step with the pager.
		@Override
		public void onPageSelected(int arg0)
		{
			// 根据ID选择导航字体颜色
			changeTextColor(arg0);
		}
		/**
		 * 页面滑动时调用
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
			// ViewPager滑动时虚线条移动的坐标
			float tagerX = line_width * arg0 + arg2 / categoryParentVOs.size();
			//线条移动动画
			ViewPropertyAnimator.animate(line_v).translationX(tagerX).setDuration(50);
		}
		/**
		 * 当滑动状态改变时调用
		 */
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
	};
	/**
	 * 定义适配器
	 */
	private class CategoryAdapter extends FragmentPagerAdapter
	{
		public CategoryAdapter(FragmentManager fm)
		{
			super(fm);
		}
		@Override
		public long getItemId(int position)
		{
			return super.getItemId(position);
		}
		/**
		 * Builds a CategoryRightFragment whose arguments hold its parent category under
		 * "categoryParentVO", the key that fragment reads, plus the page index.
		 * FragmentPagerAdapter calls this only when its manager has no fragment for that position
		 * yet.
		 */
		@Override
		    public Fragment getItem(int arg0)
			{
				// 右边的页卡项设置
				Fragment fragment = new CategoryRightFragment();
				Bundle bundle = new Bundle();
				CategoryParentVO categoryParentVO = categoryParentVOArrays[arg0];
				bundle.putSerializable("categoryParentVO", categoryParentVO);
				bundle.putInt("index_classify", arg0);
				fragment.setArguments(bundle);
			    return fragment;
			}
			
	     @Override
		public int getCount()
	     {
	    	// One page per tab, matching the arrays built in showToolsView.
	    	return categoryParentVOArrays.length;
		 }
	}
}
