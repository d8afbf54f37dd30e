/*
 * Lets the user pick one product category from an expandable list of groups, each showing its
 * subcategories in a grid, and returns that pick to the caller. initView reads the parent category
 * data and any preselected category from the intent, prepends an "all" entry to every group and
 * expands all groups. The adapter reports taps through onClick, which only records the choice.
 * enter packs the choice into the result for ProductListActivity; for an "all" entry it also adds
 * the ids of that group's children.
 */
package com.ixmeza.ybg_app.views.productcategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductListActivity;
import com.ixmeza.ybg_app.views.productcategory.adapter.ProductSiftAdapter;
import com.ixmeza.ybg_app.widget.MyExListView;

import java.util.ArrayList;
import java.util.List;

public class ProductSiftActivity extends BaseFragmentActivity implements OnCustomClickListener<CategoryVO> {

	@InjectView(R.id.el_flower_select)
	MyExListView elFlowerSelect;
	private ArrayList<CategoryVO> categoryVOs;
	private ProductSiftAdapter productSiftAdapter;
	private CategoryParentVO categoryParentVO;
	/**
	 * Current choice: it starts as the intent's category_vo and is overwritten by each tap, and
	 * enter returns whatever it holds, including null.
	 */
	private CategoryVO categoryVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sift);
		setTranslucentStatus(this);
		ButterKnife.inject(this);
		initView();
		setListener();
	}

	public void initView() {
		categoryParentVO = (CategoryParentVO) getIntent().getSerializableExtra("category_parent_VO");
		categoryVO = (CategoryVO) getIntent().getSerializableExtra("category_vo");
		categoryVOs = new ArrayList<>();
		// Without parent data the list gets no adapter and shows nothing.
		if(categoryParentVO == null || categoryParentVO.getData() == null) return;
		if(categoryParentVO.getData().size() > 0){
			for (int i=0; i<categoryParentVO.getData().size(); i++) {
				categoryVOs.add(categoryParentVO.getData().get(i));
			}

			// 每个分组的子列表前插入一个"全部"项，id 与分组相同
			for (int i=0; i<categoryVOs.size(); i++) {
				// The inserted entry reuses the group's id, which is what lets enter find the
				// owning group when this entry is chosen.
				ArrayList<CategoryVO> childCategorys = categoryVOs.get(i).getChildrenVoList();
				CategoryVO categoryVO1 = new CategoryVO();
				categoryVO1.setId(categoryVOs.get(i).getId());
				categoryVO1.setName("全部");
				childCategorys.add(0,categoryVO1);
			}

			// -1 means nothing is preselected; otherwise the grids start by highlighting the items
			// whose id equals the preselected id.
			long flag = -1;
			if(categoryVO != null) {
				flag = categoryVO.getId();
			}
			productSiftAdapter = new ProductSiftAdapter(categoryVOs, mContext,this,flag);
			// 绑定adapter
			elFlowerSelect.setAdapter(productSiftAdapter);


			// Every group is expanded up front, so all grids are visible at once.
			for (int i = 0; i < productSiftAdapter.getGroupCount(); i++) {
				elFlowerSelect.expandGroup(i);
			}

		}

	}


	public void setListener() {
	}

	@Override
	public void onClick(View v, CategoryVO t, int position, int selectClick) {
		categoryVO = t;
	}

	@OnClick(R.id.sift_select_back_iv)
	public void back(View view){
		finish();
	}

	@OnClick(R.id.ps_enter)
	public void enter(View view){
		Intent callBackSiftData = new Intent();
		callBackSiftData.putExtra("category_vo", categoryVO);
		// An "all" entry is recognised by its name and carries its group's id, so the matching
		// group is found by id and its children's ids are joined into category_vo_list_ids.
		if(categoryVO != null && "全部".equals(categoryVO.getName())) {
			for (CategoryVO cVO : categoryParentVO.getData()){
				if(cVO.getId().longValue() == categoryVO.getId().longValue()) {
					List<Long> idList = new ArrayList<>();
					for (CategoryVO categoryVO1 : cVO.getChildrenVoList()) {
						idList.add(categoryVO1.getId());
					}
					callBackSiftData.putExtra("category_vo_list_ids", YbgUtils.addSubStrToTotalStr(idList));
				}
			}
		}

		setResult(ProductListActivity.PRODUCT_LIST_RESULT, callBackSiftData);
		finish();
	}

}
