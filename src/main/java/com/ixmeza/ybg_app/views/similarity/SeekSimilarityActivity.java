/*
 * Shows goods that look like one picture. The picture's id and URL arrive as intent extras, and a
 * SeekSimilarityDataLoader posts them to the server. Its matches come back through the
 * OnCompletedListener callbacks and fill a grid through SeekSimilarityAdapter. Tapping a match
 * sends its objectcode in a second request, and the goods id that comes back opens
 * ProductDetailActivity.
 */
package com.ixmeza.ybg_app.views.similarity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCompletedListener;
import com.ixmeza.ybg_app.model.searchpic.PicMatch;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜同款商品
 */
public class SeekSimilarityActivity extends BaseActivity implements View.OnClickListener,OnCompletedListener<List<PicMatch>>{

	private ImageView back,seek_original_img;
    //被识别图片的颜色代码,被识别图片的Id,被识别图片的Url
    public static final String SEEK_SIM_FLOWER_COLOR_CODE ="seek_sim_flower_colorcode";
    public static final String SEEK_SIM_FLOWER_ID ="seek_sim_flower_id";
    public static final String SEEK_SIM_FLOWER_URL ="seek_sim_flower_url";

	private GridView gridView;
	private TextView count_text;

	private SeekSimilarityDataLoader seekSimilarityDataLoader;
	private SeekSimilarityAdapter seekSimilarityAdapter;

	/**
	 * Defaults to 0 when the intent has no id extra, and the request then sends "0".
	 */
	private Long flowerId = 0L;
	private String flowerImaUrl;
	private String flowerColorCode;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_similarity);
        setTranslucentStatus(this);
        getDAM().pushOneActivity(this);

		// Extras are read before initData because the request and the original-picture display
		// both use them; a missing URL or color code stays null.
		flowerId = this.getIntent().getLongExtra(SEEK_SIM_FLOWER_ID,0);
		flowerImaUrl = this.getIntent().getStringExtra(SEEK_SIM_FLOWER_URL);
		flowerColorCode = this.getIntent().getStringExtra(SEEK_SIM_FLOWER_COLOR_CODE);

		// initView must run first because setListener attaches listeners to the views it finds,
		// and initData displays into seek_original_img.
		initView();
		setListener();
		initData();

	}

	private void initData() {
		seekSimilarityDataLoader = new SeekSimilarityDataLoader(mContext);
		seekSimilarityDataLoader.setListener(this);
		// The picture id is passed as the loader's colorId, which it posts as keycolorid; results
		// arrive later on onCompletedSucceed or onCompletedFailed.
		seekSimilarityDataLoader.startLoader(flowerImaUrl,flowerId.toString());
		imageLoader.displayImage(flowerImaUrl+"@!m",seek_original_img, YbgUtils.getImageOptions());
	}

	private void setListener() {
		back.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // The adapter's items are PicMatch objects, and the match's objectcode is used as
                // the color id for the goods lookup.
                PicMatch picMatch = (PicMatch) parent.getAdapter().getItem(position);
                toProDetail(picMatch.getObjectcode());
            }
        });
	}

	private void initView() {
        // Started here and dismissed only in onCompletedSucceed or onCompletedFailed.
        startCustomLoading(this);
		back = (ImageView) findViewById(R.id.seek_sim_back_icon);
		gridView = (GridView) findViewById(R.id.seek_sim_gridview);
		count_text = (TextView) findViewById(R.id.seek_sim_count_text);
		seek_original_img = (ImageView) findViewById(R.id.seek_sim_original_img);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()){
            case R.id.seek_sim_back_icon:
                getDAM().popOneActivity(this);
                break;
        }
	}

    @Override
    public void onCompletedSucceed(List<PicMatch> picMatchs) {
		// A null list leaves the count and grid unchanged but still ends the loading; with 12
		// matches the text reads 匹配结果共有：12 张.
		if (picMatchs != null) {
			count_text.setText("匹配结果共有："+picMatchs.size()+" 张");
			seekSimilarityAdapter = new SeekSimilarityAdapter(this, picMatchs);
			gridView.setAdapter(seekSimilarityAdapter);
		}
        disCustomLoading();
    }

    @Override
    public void onCompletedFailed(String message) {
		// With no active network a fixed message replaces the given one.
		T.showShort(mContext, YbgUtils.getActiveNetwork(mContext) == null ? "网络异常,请检查是否有网络连接" : message);
		disCustomLoading();
    }

    @Override
    public void onCompletedStateNumber(String state_number) {

    }

	/**
	 *  跳转到商品界面
	 */
	private void toProDetail(final String colorid){
		//根据颜色ID查询商品
		StringRequest stringRequest = new StringRequest(Request.Method.POST, new JoinUrl(mContext).join(R.string.GET_GOODS_BY_COLOR_ID), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				showLog(response);
				String returnCode = JSONUtils.getString(response, "return_code", null);
				// Only return code "10000" opens the product, with the goods id read from
				// apiSingleResult.data.id; any other code shows return_msg.
				if ("10000".equals(returnCode)) {
					JSONObject apiSingeResult = JSONUtils.getJSONObject(response, "apiSingleResult", null);
					JSONObject data = JSONUtils.getJSONObject(apiSingeResult, "data", null);
					Long goodsId = JSONUtils.getLong(data, "id", null);
					Intent intent = new Intent(mContext, ProductDetailActivity.class);
					intent.putExtra("goodsId", goodsId);
					// The detail screen is started from whatever getAM().getFirstActivity()
					// returns, so that activity, not this one, gets the result for this request
					// code.
					getAM().getFirstActivity().startActivityForResult(intent, 5474);
				} else {
					String returnMsg = JSONUtils.getString(response, "return_msg", null);
					T.showShort(mContext, returnMsg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorLog(error + "");
				// Other errors are only logged; a message appears only when there is no active
				// network.
				if (YbgUtils.getActiveNetwork(mContext) == null) {
					T.showShort(mContext, "网络异常,请检查是否有网络连接");
				}
			}
		}) {
			// Sent as POST form fields: the fixed version "2.0.0" and the tapped match's
			// objectcode.
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("v", "2.0.0");
				map.put("colorId", colorid);
				return map;
			}
		};
		getRequestQueue().add(stringRequest);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves through popOneActivity like the back icon and does not pass the
		// event on to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			getDAM().popOneActivity(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
