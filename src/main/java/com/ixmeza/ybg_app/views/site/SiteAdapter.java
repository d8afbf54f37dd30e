/*
 * Binds a list of SiteVO to address rows that show the contact, phone, region plus address, a
 * choose marker and edit and delete icons. The list is held by reference, so the owner can remove
 * items and then call notifyDataSetChanged. Each icon tap goes to the OnCustomClickListener with
 * the row's SiteVO, its index and an action code: 2 for the marker, 0 for edit and 1 for delete.
 * The position field decides which row draws the selected marker.
 */
package com.ixmeza.ybg_app.views.site;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;

import java.util.List;

/**
 * 功能说明 : 地址列表适配器<br/>
 */
public class SiteAdapter extends BaseAdapter{

	private Context mContext;
	private List<SiteVO> sites;
	/**
	 * Index of the row drawn with the chosen marker; starts at the default address's row (0 when
	 * none is default) until setPosition is called.
	 */
	public int position = 0;  //选择框按钮位置

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SiteAdapter(Context context, List<SiteVO> sites,OnCustomClickListener onCustomClickListener){
		mContext = context;
		this.sites = sites;
		this.onCustomClickListener = onCustomClickListener;
		// If several entries are default, the last one wins; for example, isdefault values 0, 1, 1
		// give position 2.
		for (int i = 0; i < sites.size(); i++) {
			if (sites.get(i).getIsdefault() == 1) position = i;
		}
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	@Override
	public SiteVO getItem(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row index, not the address id.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Item item = null;
		// A row is inflated only when there is no recycled view to reuse; its child views are
		// cached in an Item stored as the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.site_lv_item, null);
			item = new Item();
			item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			item.tv_ohone = (TextView) convertView.findViewById(R.id.tv_phone);
			item.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			item.rb_choose = (RadioButton)convertView.findViewById(R.id.choose);
			item.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
			item.iv_delete  = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(item);
		}else{
			item = (Item) convertView.getTag();
		}

		final SiteVO site = sites.get(position);

		item.tv_name.setText(site.getLinkman());
		item.tv_ohone.setText(site.getMobile());
		item.tv_address.setText(site.getRegion()+ site.getAddress());
		if(site.getIsdefault() == 1){
			item.rb_choose.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.shopcar_item_select));
		}

		// This check runs after the isdefault one and sets a drawable on both branches, so the
		// marker shown depends only on whether this row equals the position field.
		if(this.position == position){
			item.rb_choose.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.shopcar_item_select));
		}else{
			item.rb_choose.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.shopcar_item));

		}
		// The listeners are set again on every bind, so a recycled row reports its current SiteVO
		// and index rather than those of the row it showed before.
		item.rb_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCustomClickListener.onClick(arg0, site, position, 2);
			}
		});
		item.iv_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCustomClickListener.onClick(arg0, site, position, 0);
			}
		});
		item.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCustomClickListener.onClick(arg0, site, position, 1);
			}
		});
		return convertView;
	}
	class Item{
		RadioButton rb_choose;
		TextView tv_name;
		TextView tv_ohone;
		TextView tv_address;
		ImageView iv_edit;
		ImageView iv_delete;
	}
	public OnCustomClickListener onCustomClickListener;
}
