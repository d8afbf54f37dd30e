/*
 * Walks the user through three lists in turn (province, city, county), loading each from
 * siteModel, and returns the chosen ids and names to InsertSiteActivity. initView loads the top
 * level. Each tap stores the item id at longs[index], appends its name to areaBuilder, and
 * requests that item's children, while loading blocks further taps. getProviceCityAreaCallBack
 * swaps in the new list, and onRequestFailed undoes the pending tap. The third tap returns
 * INSERT_RESULT_CODE with the ids and text, then finishes.
 */
package com.ixmeza.ybg_app.views.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.site.OnSiteListener;
import com.ixmeza.ybg_app.model.site.SiteModel;
import com.ixmeza.ybg_app.model.site.impl.SiteModelImpl;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.HashMap;
import java.util.List;

public class PCDSelector extends BaseActivity implements View.OnClickListener,OnSiteListener {
	
	private ListView pcdListView;
	
	private TextView text_area;
	
	/**
	 * Counts the taps so far, less those whose next level failed. It is also the level of the list
	 * on screen and the slot in longs written next.
	 */
	private int index =0;
	
	/**
	 * Holds the names picked so far, with a trailing space after province and city, e.g. "A B "
	 * after two taps and "A B C" after three.
	 */
	private StringBuilder areaBuilder = new StringBuilder();
	
	private List<PcaVO> areas;
	
	/**
	 * Holds the province, city and county ids in that order; sent as "pcd_id".
	 */
	private long [] longs = new long[3];
	
	private SiteModel siteModel;
	
	private String district = null;
	
	/**
	 * True from a tap until the next level's list arrives or fails; taps on the list still shown
	 * are ignored until then.
	 */
	private boolean loading = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pcd_selector);
		initView();
		
		setListener();
	}
	private String city;
	private String province;
	
	private void setListener() {
		
		
		pcdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores taps while a child list is loading, so index cannot move past the level
				// on screen.
				if(loading) return;
				HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
				map.put("token", getToken());
				PcaVO areaVO = (PcaVO) parent.getAdapter().getItem(position);
				
					
				 // Written before the level branch, so a tap retried after a failure overwrites
				 // the same slot.
				 longs[index]=areaVO.getId();
				 if(index==0){
					 areaBuilder.append(areaVO.getName()+" ");
					 text_area.setText(areaBuilder.toString());
					 map.put("parentId",areaVO.getId()+"");
					 province=areaVO.getName();
					 loading = true;
					 siteModel.getProviceCityArea(map);
				 }else if(index==1){
					 areaBuilder.append(areaVO.getName()+" ");
					 text_area.setText(areaBuilder.toString());
					 map.put("parentId",areaVO.getId()+"");
					 city=areaVO.getName();
					 loading = true;
					 siteModel.getProviceCityArea(map);
				 }else if(index==2){
					 areaBuilder.append(areaVO.getName());
					 district=areaVO.getName();
					 text_area.setText(areaBuilder.toString());
					 Intent intent = new Intent(PCDSelector.this, InsertSiteActivity.class);
					 intent.putExtra("pcd_id",longs);
					 intent.putExtra("pcd_str",areaBuilder.toString());
					 intent.putExtra("province",province);
					 intent.putExtra("city",city);
					 intent.putExtra("district",district);
					 // The caller ignores any other result code.
					 setResult(InsertSiteActivity.INSERT_RESULT_CODE, intent);
					 finish();
				 }
				 index++;
			}
		});
	}
	
	private void initView() {
		pcdListView = (ListView) findViewById(R.id.pcd_select_listview);
		text_area = (TextView) findViewById(R.id.area_text);
		HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
		map.put("token", getToken());
		siteModel = new SiteModelImpl(this, mContext);
		siteModel.getProviceCityArea(map);
	}

	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void getSiteListCallBack(List<SiteVO> siteVOs) {
	}

	@Override
	public void editSiteListenerCallBack(boolean isSuccess) {
	}

	@Override
	public void deleteSiteListenerCallBack(boolean isSuccess) {
		
	}

	@Override
	public void getDefaultSiteCallBack(SiteVO site) {
	}

	
	
	@Override
	public void getProviceCityAreaCallBack(List<PcaVO> pcaVOs) {
		// Clears loading on every reply. A null list keeps the current list on screen.
		loading = false;
		if(pcaVOs!=null){
			this.areas=pcaVOs;
			AreaAdapter areaAdapter = new AreaAdapter();
			pcdListView.setAdapter(areaAdapter);
		}
	}
	@Override
	public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
		// A tap's level failed: the tap is undone, so the list still shown is picked from again.
		if(loading){
			loading = false;
			// Steps back to the level whose list is still shown.
			index--;
			// Removes the last name and its space. For "A B " (length 4), lastIndexOf(" ", 2) is
			// 1, so the length becomes 2 and the text is "A ". For "A ", the search returns -1 and
			// the text becomes empty.
			areaBuilder.setLength(areaBuilder.lastIndexOf(" ", areaBuilder.length() - 2) + 1);
			text_area.setText(areaBuilder.toString());
		}
		// Shows a connectivity message when there is no active network; otherwise shows the
		// server's message.
		T.showShort(mContext, YbgUtils.getActiveNetwork(mContext) == null ? "网络异常,请检查是否有网络连接" : errorMsg);
	}
	
	class AreaAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// areas is set only together with the adapter and only when non-null, so it is filled
			// whenever this runs.
			return areas.size();
		}

		@Override
		public PcaVO getItem(int position) {
			return areas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return areas.get(position).getId();
		}
		
		class ViewHolder{
			TextView pcd_text;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.pcd_select_item, parent, false);
				holder = new ViewHolder();
				assert convertView != null;
				holder.pcd_text = (TextView) convertView
						.findViewById(R.id.pcd_select_item_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.pcd_text.setText(getItem(position).getName());
			return convertView;
		}
		
	}

}
