/*
 * Fills read-only list rows for trolley items with an image, names, colour code, a size-type label
 * with the print side, a unit price and the quantity with its unit. Unlike the editable trolley
 * adapter it has no buttons or listener, and item ids are just positions. The list passed in is
 * kept by reference and read by position on each bind.
 */
package com.ixmeza.ybg_app.views.trolley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyItemVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

public class TrolleyProductAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<TrolleyItemVO> trolleryItemVOs = new ArrayList<TrolleyItemVO>();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public TrolleyProductAdapter(Context context, ArrayList<TrolleyItemVO> productVOs) {
		trolleryItemVOs = productVOs;
		mContext = context;
	}

	@Override
	public int getCount() {
		return trolleryItemVOs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the list element directly, with no empty-list check.
		return trolleryItemVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are removed or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// Same holder pattern as the editable adapter: views are looked up once per inflated row
		// and kept in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.trolley_product_item, null, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.trolley_item_icon_iv);
			viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.trolley_product_name);
			viewHolder.tv_fabric_name = (TextView) convertView.findViewById(R.id.trolley_fabric_name_tv);
			viewHolder.tv_tip_name = (TextView) convertView.findViewById(R.id.trolley_tip_tv);
			viewHolder.tv_color_code = (TextView) convertView.findViewById(R.id.trolley_color_code_tv);
			viewHolder.tv_unit_price = (TextView) convertView.findViewById(R.id.trolley_unit_price);
			viewHolder.tv_unit = (TextView) convertView.findViewById(R.id.trolley_item_unit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final TrolleyItemVO trolleryItemVO = trolleryItemVOs.get(position);
		imageLoader.displayImage(trolleryItemVO.getColorImagePath() + "@!m", viewHolder.iv_icon, YbgUtils.getNoDefultImageOptions2());
		viewHolder.tv_product_name.setText(trolleryItemVO.getProductname());
		viewHolder.tv_fabric_name.setText(trolleryItemVO.getFabricName());
		String printSideStr = "";
		// Print side 1 gets one label and every other value gets the other, so the label is never
		// empty here.
		if (trolleryItemVO.getPrintSide() == 1) {
			printSideStr = "正面";
		} else {
			printSideStr = "反面";
		}
		viewHolder.tv_color_code.setText(trolleryItemVO.getColorcode());
		// Size type picks the tip prefix, price getter and unit: XY shows the sample price per
		// portion, MY the meter price per meter, and DH the settle price. Quantity is joined with
		// its unit, so a quantity of 3 for XY shows "3/份".
		if (trolleryItemVO.getSizeType().equals("XY")) {
			viewHolder.tv_tip_name.setText("小样\t\t" + printSideStr);
			viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getSamplepriceStr() + "/份");
			viewHolder.tv_unit.setText(trolleryItemVO.getQuantity() + "/份");
		}
		if (trolleryItemVO.getSizeType().equals("MY")) {
			viewHolder.tv_tip_name.setText("米样\t\t" + printSideStr);
			viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getMeterpriceStr() + "/米");
			viewHolder.tv_unit.setText(trolleryItemVO.getQuantity() + "/米");
		}
		if (trolleryItemVO.getSizeType().equals("DH")) {
			viewHolder.tv_tip_name.setText("大货\t\t" + printSideStr);
			// For DH, a sale unit of "米" prices per meter and anything else prices per "公斤"; the
			// quantity text appends the sale unit itself, so 20 with "米" gives "20米".
			if (trolleryItemVO.getSaleunit().equals("米")) {
				viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getSettleprice() + "/米");
				viewHolder.tv_unit.setText(trolleryItemVO.getQuantity() + trolleryItemVO.getSaleunit());
			} else {
				viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getSettleprice() + "/公斤");
				viewHolder.tv_unit.setText(trolleryItemVO.getQuantity() + trolleryItemVO.getSaleunit());
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_product_name;
		TextView tv_fabric_name;
		TextView tv_color_code;
		TextView tv_quantity;
		TextView tv_tip_name;
		TextView tv_unit_price;
		TextView tv_unit;
	}

}
