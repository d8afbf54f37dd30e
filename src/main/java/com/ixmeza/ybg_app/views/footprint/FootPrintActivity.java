/*
 * Shows the user's previously viewed products in a grid and lets them clear that history. onCreate
 * builds the shared request map mParam and asks FootPrintModelImpl for the list. The model answers
 * through getFootPrintList or onRequestFailed, and both callbacks stop the loading indicator. The
 * clear action asks for confirmation and then calls cleanAllFootPrint on the model. Its result
 * callback reloads the list with the same mParam. Tapping a product opens ProductDetailActivity
 * for that product's id.
 */
package com.ixmeza.ybg_app.views.footprint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.footprint.FootPrintModel;
import com.ixmeza.ybg_app.model.footprint.OnFootPrintListener;
import com.ixmeza.ybg_app.model.footprint.impl.FootPrintModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_footprint)
public class FootPrintActivity extends BaseActivity implements
		OnFootPrintListener {
	@ViewInject(R.id.footprint_gridview)
	private GridView footPrintGV;
	@ViewInject(R.id.footprint_back)
	private ImageView back;
	@ViewInject(R.id.footprint_clean)
	private TextView text_clean;

	private FootPrintAdapter footPrintAdapter;
	private List<ProductVO> productVOs = new ArrayList<ProductVO>();
	private FootPrintModel footPrintModel;

	/**
	 * Filled with token and v in initData, then reused by cleanAllFootPrint to reload, so a reload
	 * sends the same keys as the first load.
	 */
	private HashMap<String, String> mParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注入到view
		ViewUtils.inject(this);
		getAM().pushOneActivity(this);
		setTranslucentStatus(this);

		// Must run before initView, because initData writes into this map.
		mParam = YbgConstant.getParamsByMap(mContext);
		initView();// 初始化View
		setListener();
	}

	private void setListener() {
		footPrintGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid's adapter returns ProductVO items from the list handed to it in
				// initGridView.
				ProductVO productVO = (ProductVO) parent.getAdapter().getItem(
						position);
				Bundle bundle = new Bundle();
				bundle.putLong("goodsId", productVO.getId());
				Intent intent = new Intent(FootPrintActivity.this,
						ProductDetailActivity.class);
				intent.putExtras(bundle);
				// The result request goes out from the first activity returned by getAM(), not
				// from this one, so a result for code 5474 reaches that activity.
				getAM().getFirstActivity().startActivityForResult(intent, 5474);
			}
		});

	}

	private void initView() {
		initData();
	}

	private void initGridView() {
		footPrintAdapter = new FootPrintAdapter(mContext, productVOs);
		footPrintGV.setAdapter(footPrintAdapter);
	}

	// 加载数据
	private void initData() {
		// Ended by disCustomLoading in getFootPrintList on success or in onRequestFailed on
		// failure.
		startCustomLoading(this);
		mParam.put("token", getToken());
		mParam.put("v", "2.0.0");

		// footPrintModel is only assigned here, so the clear dialog and cleanAllFootPrint depend
		// on initData having run during onCreate.
		footPrintModel = new FootPrintModelImpl(this, mContext);
		footPrintModel.getFootPrintList(mParam);

	}

	@OnClick(R.id.footprint_back)
	public void footPrintBack(View view) {
		getAM().finishAllExceptOneActivity();
		finish();
	}

	@OnClick(R.id.footprint_clean)
	public void footPrintClean(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("清空足迹？");
		// 设置确定按钮
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Built fresh instead of reusing mParam, so the clear request carries only
						// token and v.
						HashMap<String, String> myparam = new HashMap<String, String>();
						myparam.put("token", getToken());
						myparam.put("v", "2.0.0");
						footPrintModel.cleanAllFootPrint(myparam);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// 使用builder创建出对话框对象
		AlertDialog dialog = builder.create();
		// 显示对话框
		dialog.show();
	}

	@Override
	public void getFootPrintList(List<ProductVO> productVOs) {
		disCustomLoading();
		// A null or empty list empties the grid and shows a toast.
		if (productVOs != null && productVOs.size() > 0) {
			// Swaps the list reference and builds a new adapter on every successful load instead
			// of notifying the old one.
			this.productVOs = productVOs;
			initGridView();
		} else {
			footPrintGV.setAdapter(null);
			T.showShort(mContext, "暂无数据");
		}
	}

	@Override
	public void cleanAllFootPrint(boolean reslut) {
		if (reslut) {
			T.showShort(mContext, "删除成功");
		} else {
			T.showShort(mContext, "清除失败，请稍后重试");
		}
		// Reloads whether or not the clear worked, so the grid matches the server; an empty reply
		// then removes the adapter.
		footPrintModel.getFootPrintList(mParam);

	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg,
			String errorCode) {
		// With no active network, a fixed message is shown in place of the server's errorMsg.
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else {
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}
}
