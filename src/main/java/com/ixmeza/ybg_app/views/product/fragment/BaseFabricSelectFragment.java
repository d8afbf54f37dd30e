/*
 * Shows a two-column fabric picker, with fabric classes on the left and the fabrics of the class
 * chosen on the left in the right column. Both adapters get this fragment as their click callback,
 * and onClick tells the columns apart by selectClick. A left pick rebuilds the right adapter for
 * that class. A right pick looks up the FabricVO and forwards it to the outer listener, which is
 * the one passed to the constructor or, when that is absent, the host activity.
 */
package com.ixmeza.ybg_app.views.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricClassVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;
import com.ixmeza.ybg_app.views.product.adapter.FabricSelectLeftAdapter;
import com.ixmeza.ybg_app.views.product.adapter.FabricSelectRightAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFabricSelectFragment extends BaseFragment implements OnCustomClickListener{
	
	@InjectView(R.id.listViewLeft)
	ListView listViewLeft;
	@InjectView(R.id.listViewRight)
	ListView listViewRight;
	private FabricSelectLeftAdapter leftAdapter;
	private FabricSelectRightAdapter rightAdapter;
	
	/**
	 * The initial value is replaced in onCreateView by the serialized list from the arguments,
	 * whose children feed both columns.
	 */
	private FabricSelectListVO fabricSelectListVOs = new FabricSelectListVO();
	private List<FabricClassVO> fabricClassVOs = new ArrayList<FabricClassVO>();
	
	private OnCustomClickListener onCustomClickListener;
	/**
	 * Index of the selected class in fabricClassVOs; starting at 0 makes the right column show the
	 * first class before any left click.
	 */
	private int leftClick = 0;
	
	private int currentIndex;//当前的那个对象的index
	
	
	//返回右边的listview点击的值
	public static final int RIGHT_RETURN = 1; 
	// 返回左边的listview点击的值
	public static final int LEFT_RETURN = 0; 
	
	private FabricVO fabricVO;

	public BaseFabricSelectFragment(OnCustomClickListener onCustomClickListener, Context mContext) {
		this.onCustomClickListener = onCustomClickListener;
		this.mContext = mContext;
	}

	/**
	 * For the framework, which re-creates the fragment with this constructor and its arguments; the
	 * picks then go to the host activity.
	 */
	public BaseFabricSelectFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_fabric_select_base, null);
		ButterKnife.inject(this, rootView);
		// This branch runs when the no-arg constructor was used; the host activity must then
		// implement OnCustomClickListener, or the cast throws ClassCastException.
		if (onCustomClickListener == null) {
			onCustomClickListener = (OnCustomClickListener) getActivity();
		}
		
		// getArguments() must be non-null and carry both keys; a missing fabricSelectListVO gives
		// null here, which then fails on getChildren().
		currentIndex = getArguments().getInt("fabricSelectListVOIndex");
		fabricSelectListVOs = (FabricSelectListVO) getArguments().getSerializable("fabricSelectListVO");
		
		fabricClassVOs = fabricSelectListVOs.getChildren();
		
		initData();
		return rootView;
	}
	
	
	

	private void initData() {
		listViewLeft.setAdapter(leftAdapter = new FabricSelectLeftAdapter(fabricClassVOs, mContext, this));
		listViewRight.setAdapter(rightAdapter = new FabricSelectRightAdapter(fabricClassVOs, mContext, leftClick, this));
		
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}


	@Override
	public void onClick(View v, Object object, int position, int selectClick) {
		if(selectClick == LEFT_RETURN) {
			leftAdapter.setPosition(position);
			leftAdapter.notifyDataSetChanged();
			leftClick = position;
			
			// A fresh right adapter is built so that it reads the newly chosen class; any row
			// selection held by the previous right adapter is dropped with it.
			listViewRight.setAdapter(rightAdapter = new FabricSelectRightAdapter(fabricClassVOs, mContext, leftClick, this));
			rightAdapter.notifyDataSetChanged();
			
		} else if(selectClick == RIGHT_RETURN) {
			rightAdapter.setPosition(position);
			rightAdapter.notifyDataSetChanged();
			
			// The pick is resolved through leftClick, so position indexes the fabric list of the
			// currently selected class; the outer listener receives 100 as both position and
			// selectClick.
			fabricVO = fabricClassVOs.get(leftClick).getFabricSimpleList().get(position);
			onCustomClickListener.onClick(v, fabricVO, 100, 100);
		}
	}

}
