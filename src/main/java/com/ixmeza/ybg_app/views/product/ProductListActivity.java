/*
 * Shows a paged grid of products for one category and lets the user change the sort, pull down to
 * reload, pull up for the next page, and open the filter and detail screens. Every request goes
 * through productModel.getProductList with the shared mParams map, which carries page, sort, type
 * and category keys between calls. The model answers through getProductList, which appends to the
 * adapter's list, or onRequestFailed, which steps page back; both close the refresh and loading
 * indicators. onCreate must run init before initData, because initData needs mParams and
 * productModel.
 */
package com.ixmeza.ybg_app.views.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.adapter.ProductListAdapter;
import com.ixmeza.ybg_app.views.productcategory.ProductSiftActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 描述：商品列表界面
 */
public class ProductListActivity extends BaseActivity implements OnProductListener {
	
	/**
	 * The filter screen is started with PRODUCT_LIST_REQUEST, and onActivityResult only reloads
	 * when it answers with PRODUCT_LIST_RESULT.
	 */
	public static final int PRODUCT_LIST_REQUEST = 24882;
	public static final int PRODUCT_LIST_RESULT = 24883;
	/**
	 * Parallel arrays: rIds[i] is the id of textViews[i], which changeTvColor relies on to find
	 * the selected tab.
	 */
	private int[] rIds;
	private TextView[] textViews;

	@InjectView(R.id.pl_sales_volume)
	TextView plSalesVolume;
	@InjectView(R.id.pl_popularity)
	TextView plPopularity;
	@InjectView(R.id.pl_newest)
	TextView plNewest;
	@InjectView(R.id.pl_psv)
	PullToRefreshGridView plPsv;
	@InjectView(R.id.pl_line)
	View plLine;

	private ProductModel productModel;
    /**
     * One-based number of the page last requested; reset to 1 for a new query, raised by pull-up
     * and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Values put here overwrite earlier ones, so each request also carries type and CategoryIdList
     * from the previous full load.
     */
    private HashMap<String, String> mParams;
    /**
     * Backing list handed to the adapter; it is cleared for a new query and extended by
     * getProductList.
     */
    private ArrayList<ProductListVO> prodcutListVOList = new ArrayList<ProductListVO>();
    private ProductListAdapter productListAdapter;
    //商品分类
	private CategoryVO categoryVO;
	private CategoryParentVO categoryParentVO;
	//默认排序，降序排列
	private String curSort = "dateofmarket-desc";

	private int line_width;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		getAM().pushOneActivity(this);
		ButterKnife.inject(this);
		setTranslucentStatus(this);
		startCustomLoading(this);
		//初始化数据
		init();
		initData();
		setListener();
		initGridView();
	}


	private void init() {
		//跳转品类经来的
		categoryParentVO = (CategoryParentVO) getIntent().getSerializableExtra("category_parent_VO");
		categoryVO = (CategoryVO) getIntent().getSerializableExtra("category_vo");
		productModel = new ProductModelImpl(this, mContext);
		// Built after ButterKnife.inject, because the view fields are null before it runs.
		rIds = new int[]{plNewest.getId(), plPopularity.getId(), plSalesVolume.getId()};
		textViews = new TextView[]{plNewest, plPopularity, plSalesVolume};

		// The indicator line is a quarter of the screen width, for example 270 px on a 1080 px
		// display.
		line_width = this.getWindowManager().getDefaultDisplay().getWidth() / 4;
		plLine.getLayoutParams().width = line_width;
		plLine.requestLayout();

		mParams = YbgConstant.getParamsByMap(mContext);
	}

	private void initData() {

		// A full reload starts from page 1 with an empty list, so old results are not mixed with
		// the new query.
		prodcutListVOList.clear();
		page =1;
		mParams.put("page", "" + page);

   		// The key is compared ignoring case, so a parent whose key is PURE_FABRIC sends type
   		// pure_fabric; any other parent sends its id as text.
   		if("PURE_FABRIC".equalsIgnoreCase(categoryParentVO.getKey())){
			mParams.put("type", "pure_fabric");
   		}else{
   			mParams.put("type", categoryParentVO.getId().toString());
   		}

		mParams.put("sort", curSort);

		if(categoryVO != null){
			// A specific category sends its own id; the "全部" (all) entry sends categoryIds, which
			// only onActivityResult assigns.
			if(!"全部".equals(categoryVO.getName())){
				mParams.put("CategoryIdList", categoryVO.getId().toString());
			}else{
				mParams.put("CategoryIdList",categoryIds);
			}
		}

		productModel.getProductList(mParams);
	}

	private String categoryIds;
	@OnClick(R.id.pl_back)
	public void back(View view){
		finish();
	}
	//筛选
	@OnClick(R.id.pl_filtrate_ll)
	public void filtrate(View view){

		Intent softData = new Intent(this, ProductSiftActivity.class);
		softData.putExtra("category_parent_VO", categoryParentVO);
		softData.putExtra("category_vo", categoryVO);
		startActivityForResult(softData, ProductListActivity.PRODUCT_LIST_REQUEST);
	}
	
	@OnClick(R.id.pl_sales_volume)
	public void volume(final View view){
		startCustomLoading(this);
		changeTvColor(view.getId());
		// Moves the indicator line to the tapped tab's x position over 50 ms before the new sort
		// is requested.
		final float tagerX = view.getX();
		ViewPropertyAnimator.animate(plLine)
				.translationX(tagerX)
				.setDuration(50);
		curSort = "volume-desc";
		requestBySort();
	}
	@OnClick(R.id.pl_popularity)
	public void popularty(final View view){
		startCustomLoading(this);
		changeTvColor(view.getId());
		final float tagerX = view.getX();
		ViewPropertyAnimator.animate(plLine)
				.translationX(tagerX)
				.setDuration(50);
		curSort = "popularity-desc";
		requestBySort();
	}
	@OnClick(R.id.pl_newest)
	public void newest(View view){
		startCustomLoading(this);
		changeTvColor(view.getId());
		float tagerX = view.getX();
		ViewPropertyAnimator.animate(plLine)
				.translationX(tagerX)
				.setDuration(50);
		curSort = "dateofmarket-desc";
		requestBySort();
	}

	/**
	 * Unlike initData, this only resets page and sort, so type and CategoryIdList keep their last
	 * values.
	 */
	private void requestBySort(){
		prodcutListVOList.clear();
		page = 1;
		mParams.put("page", "" + page);
		mParams.put("sort", curSort);
		productModel.getProductList(mParams);
	}

	/**
	 * The tab whose id matches gets gd_font_color_3 and the other two get gd_font_color_1.
	 */
	private void changeTvColor(int rId){
		int len = rIds.length;
		for(int i = 0;i< len;i++){
			if(rId == rIds[i]){
				textViews[i].setTextColor(getResources().getColor(R.color.gd_font_color_3));
			}else{
				textViews[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
			}
		}
	}
	
	private void setListener(){
		//设置刷新监听
		plPsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadMoreData();
			}
		});
		//点击事件
		plPsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The item comes from the adapter at the clicked position, and its id is passed to
				// the detail screen as goodsId.
				ProductListVO productListVO = (ProductListVO) parent.getAdapter().getItem(position);
				//商品详情
				Intent goProductDetailData = new Intent(ProductListActivity.this,ProductDetailActivity.class);
				goProductDetailData.putExtra("goodsId", productListVO.getId());
				startActivityForResult(goProductDetailData, 5474);
			}
		});
	}


	/**
	 * 加载更多
	 */
	private void loadMoreData() {

		// For example, after page 1 a pull-up sets page to 2 and asks for it; the results are
		// appended rather than replacing the list.
		if(mParams != null ){
			page += 1;
			mParams.put("page", "" + page);
			productModel.getProductList(mParams);
		}
	}

	@Override
	public void getProductList(List<ProductListVO> productListVOs) {

		// Any non-empty result is appended whatever its size; a null or empty result only shows
		// the "暂无数据" (no data) toast and leaves the list as it is.
		if (null != productListVOs && productListVOs.size() > 0) {
			if (productListVOs.size() < 20) {
				prodcutListVOList.addAll(productListVOs);
				productListAdapter.notifyDataSetChanged();
			} else {
				prodcutListVOList.addAll(productListVOs);
				productListAdapter.notifyDataSetChanged();
			}
		} else {
			T.showShort(mContext,"暂无数据");
		}
		// The pull-to-refresh and loading indicators are closed on both paths, as in
		// onRequestFailed.
		plPsv.onRefreshComplete();
		disCustomLoading();
	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {

		// 网络无连接
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else {
			T.showShort(mContext, errorMsg);
		}
		// A failed next page is asked again by the next pull-up.
		if (page > 1) {
			// For example, a failed page 3 sets page back to 2, so the next pull-up asks for 3
			// again; page 1 never drops below 1.
			page--;
		}
		plPsv.onRefreshComplete();
		disCustomLoading();
	}

	private void initGridView(){
		productListAdapter = new ProductListAdapter(mContext,prodcutListVOList);
		plPsv.setAdapter(productListAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		//筛选界面返回
		if(PRODUCT_LIST_REQUEST == requestCode && PRODUCT_LIST_RESULT == resultCode){

			categoryVO = (CategoryVO) data.getSerializableExtra("category_vo");
			categoryIds = data.getStringExtra("category_vo_list_ids");
			startCustomLoading(this);
			initData();
		}
	}
	
	/**
	 * The remaining OnProductListener callbacks do nothing on this screen, which only uses list
	 * results.
	 */
	@Override
	public void getProductByIdCallBack(ProductVO productVO) {
		
	}


	@Override
	public void getProductByFlowerIdCallBack(ProductListVO productListVO) {
		
	}

	@Override
	public void onCollectCallBack(boolean flag) {
		
	}

	@Override
	public void getFabricAllCallBack(List<FabricSelectListVO> fabricClassVOs) {
		
	}
	
	@Override
	public void addTrolleyCallBack(boolean flag) {
		
	}
	
	@Override
	public void addFabricCaChe(boolean flag) {
		
	}

	@Override
	public void getSimilarFlowerCallBack(List<ProductVO> similarFlowerVO) {
		
	}


	@Override
	public void onGetSearchFabricListener(List<FabricSearchVO> fabricVOs) {

	}
}
