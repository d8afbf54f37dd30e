/*
 * Lists articles fetched through the index model and opens a web page for the one tapped. onCreate
 * sets the layout, binds the views, and asks the model for articles with the shared request
 * parameters. The model reports back through the OnIndexPageListener callbacks, of which only
 * getArticleCallBack acts. That callback builds the list and only then enables item taps. Each tap
 * builds the article's page address and starts the detail screen.
 */
package com.ixmeza.ybg_app.views.information;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.IndexModel;
import com.ixmeza.ybg_app.model.index.OnIndexPageListener;
import com.ixmeza.ybg_app.model.index.impl.IndexModelImpl;
import com.ixmeza.ybg_app.model.index.pojo.AdvTopicVO;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleVO;
import com.ixmeza.ybg_app.util.YbgConstant;

import java.util.ArrayList;
import java.util.HashMap;

public class InformationActivity extends BaseActivity implements
		AdapterView.OnItemClickListener , OnIndexPageListener {

	@InjectView(R.id.iv_inforation_back)
	ImageView ivInforationBack;
	@InjectView(R.id.iv_inforation_main_img)
	ImageView ivInforationMainImg;
	@InjectView(R.id.lv_inforation)
	ListView lvInforation;
	@InjectView(R.id.sv_inforation)
	ScrollView mScrollView;

	private IndexModel indexModel;
	private InformationAdapter mAdapter;

	private ArrayList<ArticleVO> lists = new ArrayList<ArticleVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inforation);
		setTranslucentStatus(this);
		// Must follow setContentView, since the bound views are looked up in the layout it sets.
		ButterKnife.inject(this);
		
		// The activity is passed as the listener, so results arrive in the callbacks below.
		indexModel = new IndexModelImpl(this, this);
		initData();
	}

	@SuppressWarnings("unchecked")
	public void initData() {
		HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
		indexModel.getArticleData(mParams);
	}

	@OnClick(R.id.iv_inforation_back)
	public void inforationBackOnclick(View view) {
		finish();
	}

	@OnClick(R.id.iv_inforation_main_img)
	public void inforationMainImgOnclick(View view) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArticleVO articleVO = (ArticleVO) parent.getAdapter()
				.getItem(position);
		Bundle bundle = new Bundle();
		// The address is the web base string, then info/app/, the article id and .html; an id of
		// 12 gives the base followed by info/app/12.html.
		String url=getString(R.string.IP_ADDRESS_PORT_WEB)+"info/app/"+articleVO.getId()+".html";
		// This key equals InformationDetailActivity.INFORMATION_DETAIL_WEB_URL, which the detail
		// screen reads.
		bundle.putString("information_detail_web_url", url);
		startActivity(InformationDetailActivity.class,bundle);
	}

	@Override
	public void getAdvTopicCallBack(AdvTopicVO indexPageVO) {
		
	}

	@Override
	public void getHotSaleCallBack(ArrayList<HotSaleVO> hotSaleVOs) {
		
	}

	@Override
	public void getArticleCallBack(ArrayList<ArticleVO> articleVOs) {
		mAdapter = new InformationAdapter(articleVOs,this);
		lvInforation.setAdapter(mAdapter);
		// Returns the scroll view to its top once the rows are set.
		mScrollView.smoothScrollTo(0, 0);
		lvInforation.setOnItemClickListener(this);
	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg,
			String errorCode) {
		
	}
}
