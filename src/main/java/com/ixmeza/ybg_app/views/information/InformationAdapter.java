/*
 * Feeds article rows to a ListView, showing each article's title, summary and logo. getView reuses
 * recycled rows through a holder kept in the view tag, so the findViewById lookups run once per
 * inflated row. The list given to the constructor is kept as the same reference rather than
 * copied.
 */
package com.ixmeza.ybg_app.views.information;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

public class InformationAdapter extends BaseAdapter {

	private ArrayList<ArticleVO> lists = new ArrayList<ArticleVO>();

	LayoutInflater myInflate;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity activity;

	public InformationAdapter(ArrayList<ArticleVO> lists, Activity activity) {
		this.lists = lists;
		this.activity = activity;
		myInflate = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			// Inflated without a parent, so the root layout params in the row layout are not
			// applied.
			convertView = myInflate.inflate(R.layout.inforation_item, null);
			holderView = new HolderView();
			holderView.imageView = (ImageView) convertView
					.findViewById(R.id.iv_inforation);
			holderView.tv_title = (TextView) convertView
					.findViewById(R.id.tv_inforation_title);
			holderView.tv_content = (TextView) convertView
					.findViewById(R.id.tv_inforation_content);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		ArticleVO articleVO = lists.get(position);
		holderView.tv_title.setText(articleVO.getTitle());
		holderView.tv_content.setText(articleVO.getSummary());
		// Runs for reused rows too, so a recycled row gets the new logo; the URL adds "@!m" to the
		// logo path.
		imageLoader.displayImage(articleVO.getLogo() + "@!m",
				holderView.imageView, YbgUtils.getNoDefultImageOptions2());
		return convertView;
	}

	/**
	 * Holds a row's views so that reuse skips the lookups.
	 */
	class HolderView {
		ImageView imageView;
		TextView tv_title;
		TextView tv_content;
	}
}
