/*
 * Keeps one list that this activity and its CollectAdapter share: the activity clears it or
 * appends to it, and the adapter reads the same instance, so notifyDataSetChanged is enough to
 * redraw the grid. Every load goes through collectModel.getCollect with loaderMap as its
 * parameters, and the results come back through onGetCollect or onRequestFailed. A full reload
 * runs on each onResume and after each removal, resetting the page to 1. Pull-up asks for the next
 * page, and the page counter only advances when that page arrives.
 */
package com.ixmeza.ybg_app.views.collect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.collect.CollectModel;
import com.ixmeza.ybg_app.model.collect.OnCollectListener;
import com.ixmeza.ybg_app.model.collect.impl.CollectModelImpl;
import com.ixmeza.ybg_app.model.collect.pojo.CollectVO;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of the user's favourites with pull-down refresh and pull-up paging. Tapping a cell opens
 * its product, and a long press on it asks to remove it.
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener,OnCollectListener,OnCustomClickListener<CollectVO>{
	private ImageView back;
	private CollectAdapter adapter;
	private CollectModel collectModel;
    /**
     * These request parameters are reused across calls. The "page" entry holds the page last asked
     * for and is read back in onGetCollect to update page.
     */
    private HashMap<String,String> loaderMap;
    public static final int PAGE_SIZE  = 20;
    /**
     * Number of the last page that arrived. It starts at 1 and returns to 1 on every full reload.
     */
    private int page=1;
    protected PullToRefreshGridView	gridview;
    /**
     * The same instance is handed to CollectAdapter, so it must be changed in place and never
     * reassigned.
     */
    private List<CollectVO> list = new ArrayList<CollectVO>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		setTranslucentStatus(this);
        getAM().pushOneActivity(this);
        collectModel = new CollectModelImpl(mContext);
        loaderMap = YbgConstant.getParamsByMap(mContext);
		initView();
		setListener();
		// No data is requested here; the first load comes from onResume, which runs after
		// onCreate.
		initGridView();
	}
	private void setListener() {
		back.setOnClickListener(this);

		gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					// Both pull directions wait 1500 ms before sending their request, posted on a
					// Handler created on the calling thread.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							initData();
							
						}
					}, 1500);
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							loadMoreData();
						}
					}, 1500);
				}
			});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CollectVO collectVO = (CollectVO) parent.getAdapter().getItem(position);
				Bundle goProductData = new Bundle();
				goProductData.putLong("goodsId",collectVO.getProductid());
				startActivity(ProductDetailActivity.class,goProductData);
			}

		});
		gridview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press goes to the same onClick(View, CollectVO, int, int) that the
				// adapter's custom listener targets. Returning true consumes the press, so no
				// normal item click follows it.
				CollectActivity.this.onClick(view, (CollectVO) parent.getAdapter().getItem(position), position, 0);
				return true;
			}
		});
	}
	private void initView() {
		gridview = (PullToRefreshGridView) findViewById(R.id.collect_gridview);
		back = (ImageView) findViewById(R.id.collect_back_icon);
	}

	private void initData() {
            // The list is cleared before the response arrives, so the grid afterwards holds only
            // what this reload returns. The page entry is rewritten so that an earlier load-more
            // value does not carry over.
            startCustomLoading(this);
            page=1;
            loaderMap.put("page", ""+page);
            loaderMap.put("v", "2.0.0");
            loaderMap.put("token", getToken());
            list.clear();
            collectModel.getCollect(loaderMap,this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_back_icon:
			finish();
			break;
		default:
			break;
		}
	}

	private void initGridView() {
		adapter = new CollectAdapter(this,list);
        adapter.setCustomClickListener(this);
		gridview.setAdapter(adapter);
	}


	private void loadMoreData() {
        if(null == collectModel){
            return;
        }
        // The next page is asked for here and counted once it arrives. initData resets it to 1.
        loaderMap.put("page", ""+(page+1));
        collectModel.getCollect(loaderMap, this);
	}
	@Override
	public void onGetCollect(List<CollectVO> l) {
        disCustomLoading();
        // A null result leaves the list unchanged and, unlike a failure, does not call
        // onRefreshComplete.
        if(l!=null){
            // Example: after a reload page is 1. A pull-up sends page=2, and page becomes 2 only
            // when that response arrives, so a failed request leaves page at 1 and the next
            // pull-up asks for 2 again.
            page = Integer.parseInt(loaderMap.get("page"));

            if(list.size()<PAGE_SIZE){
                list.addAll(l);
                adapter.notifyDataSetChanged();
            }else{
                list.addAll(l);
                adapter.notifyDataSetChanged();
            }
            gridview.onRefreshComplete();
        }
	}
	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // With no active network, a fixed connectivity message is shown instead of the server's
        // error message.
        if(YbgUtils.getActiveNetwork(mContext)==null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else {
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
        gridview.onRefreshComplete();
	}
	@Override
	public void onClick(View item, final CollectVO t, int position, int which) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否取消收藏?");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// t is final so that this inner listener can use the pressed item. The negative
				// button below does nothing except close the dialog.
				removeCollect(t.getProductid());
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}
	private void removeCollect(Long id) {
        HashMap<String, String> mParams = new HashMap<String,String>();
        mParams.put("v", "2.0.0");
        mParams.put("token", getToken());
        mParams.put("productid", id.toString());
        collectModel.removeCollect(mParams,this);
	}
	@Override
	public void onResume() {
		super.onResume();
        // This runs on every return to the screen, including the return from product detail, so
        // the list reloads from page 1 each time.
        initData();
	}
	@Override
	public void onRemoveCollect(String msg) {
		T.showShort(mContext,msg);
		// After a removal the whole list reloads from page 1 instead of dropping the one item
		// locally.
		initData();
	}
}
