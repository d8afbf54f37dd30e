/*
 * Binds each trolley item to an editable list row showing its image, names, colour code, quantity
 * and a price line chosen by size type, and sends the row's add, subtract, edit-quantity and
 * delete taps to one shared listener. The list is the caller's own object, so the caller changes
 * it and then refreshes the adapter, and getView reads it by position on every bind. The listener
 * must be set before any row button is tapped, because all four tap handlers call it without a
 * check. The TROLLEY_ constants tell the listener which of the four actions fired.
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
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyItemVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

public class TrolleyAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The constructor replaces this with its argument, so the field holds the same list the caller
	 * passed in.
	 */
	private ArrayList<TrolleyItemVO> trolleryItemVOs = new ArrayList<TrolleyItemVO>();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Action codes passed as the last argument of the listener call; each of the four tap handlers
	 * in getView sends exactly one of them.
	 */
	public static final int TROLLEY_ADD = 0;
	public static final int TROLLEY_SUB = 1;
	public static final int TROLLEY_EDIT = 2;
	public static final int TROLLEY_DEL = 3;

	public TrolleyAdapter(Context context, ArrayList<TrolleyItemVO> trolleyItemVOs) {
		mContext = context;
		trolleryItemVOs = trolleyItemVOs;
	}

	// 设置回调函数
	private OnCustomClickListener<TrolleyItemVO> onCustomClickListener;

	public void setOnCustomClickListener(OnCustomClickListener<TrolleyItemVO> onCustomClickListener) {
		this.onCustomClickListener = onCustomClickListener;
	}

	@Override
	public int getCount() {
		return trolleryItemVOs.size();
	}

	@Override
	public TrolleyItemVO getItem(int position) {
		// Returns null only when the list is empty; otherwise the position must lie inside the
		// list.
		return !trolleryItemVOs.isEmpty() ? trolleryItemVOs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the item's own id rather than its position, and returns 0 when the list is empty.
		return !trolleryItemVOs.isEmpty() ? trolleryItemVOs.get(position).getId() : 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder = null;
		// A fresh row is inflated and its child views are looked up once and kept in a ViewHolder
		// tag; a recycled row reuses that tag, so findViewById runs only for new rows.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.trolley_gd_item, viewGroup, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_icon = (ImageView) view.findViewById(R.id.trolley_item_icon_iv);
			viewHolder.tv_product_name = (TextView) view.findViewById(R.id.trolley_product_name);
			viewHolder.tv_fabric_name = (TextView) view.findViewById(R.id.trolley_fabric_name_tv);
			viewHolder.tv_tip_name = (TextView) view.findViewById(R.id.trolley_tip_tv);
			viewHolder.tv_color_code = (TextView) view.findViewById(R.id.trolley_color_code_tv);
			viewHolder.tv_unit_price = (TextView) view.findViewById(R.id.trolley_unit_price);
			viewHolder.tv_quantity = (TextView) view.findViewById(R.id.trolley_quantity_tv);
			viewHolder.tv_add = (TextView) view.findViewById(R.id.trolley_quantity_add_tv);
			viewHolder.tv_sub = (TextView) view.findViewById(R.id.trolley_quantity_sub_tv);
			viewHolder.tv_unit = (TextView) view.findViewById(R.id.trolley_item_unit);
			viewHolder.iv_del = (ImageView) view.findViewById(R.id.trolley_del_iv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final TrolleyItemVO trolleryItemVO = trolleryItemVOs.get(position);
		// A fixed suffix is appended to the stored image path before loading.
		imageLoader.displayImage(trolleryItemVO.getColorImagePath() + "@!m", viewHolder.iv_icon, YbgUtils.getNoDefultImageOptions2());
		viewHolder.tv_product_name.setText(trolleryItemVO.getProductname());
		viewHolder.tv_fabric_name.setText(trolleryItemVO.getFabricName());

		// Print side 1 and print side 0 each get a label, and any other value leaves the label
		// empty; only the XY and MY branches show it.
		String printSideStr = "";
		if (trolleryItemVO.getPrintSide() == 1) {
			printSideStr = "正面";
		}
		if (trolleryItemVO.getPrintSide() == 0) {
			printSideStr = "毛面";
		}

		viewHolder.tv_color_code.setText(trolleryItemVO.getColorcode());
		viewHolder.tv_quantity.setText(trolleryItemVO.getQuantity() + "");

		// Each size type picks its own price getter and unit: XY uses the sample price per
		// portion, MY the meter price per meter, and DH the deposit price with a unit taken from
		// the sale unit.
		if (trolleryItemVO.getSizeType().equals("XY")) {
			viewHolder.tv_tip_name.setText(trolleryItemVO.getProductCategoryLabel() + "\t\t" + trolleryItemVO.getSizeTypeDesc() + "\t\t" + printSideStr);
			viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getSamplepriceStr() + "/份");
			viewHolder.tv_unit.setText("份");
		}
		if (trolleryItemVO.getSizeType().equals("MY")) {
			viewHolder.tv_tip_name.setText(trolleryItemVO.getProductCategoryLabel() + "\t\t" + trolleryItemVO.getSizeTypeDesc() + "\t\t" + printSideStr);
			viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getMeterpriceStr() + "/米");
			viewHolder.tv_unit.setText("米");
		}
		if (trolleryItemVO.getSizeType().equals("DH")) {
			viewHolder.tv_tip_name.setText(trolleryItemVO.getProductCategoryLabel() + "\t\t" + trolleryItemVO.getSizeTypeDesc());
			// For DH, a sale unit of exactly "米" shows a per-meter deposit, and every other sale
			// unit is shown per "条".
			if (trolleryItemVO.getSaleunit().equals("米")) {
				viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getDepositStr() + "/米(定金)");
				viewHolder.tv_unit.setText("米");
			} else {
				viewHolder.tv_unit.setText("条");
				viewHolder.tv_unit_price.setText("¥" + trolleryItemVO.getDepositStr() + "/条(定金)");
			}
		}

		// Final copy so the anonymous click handlers can capture it; each handler passes this
		// row's quantity view so the listener can update the shown number in place.
		final ViewHolder holder = viewHolder;
		// position and trolleryItemVO are captured at bind time, so a tap reports the item this
		// row showed when it was last bound.
		viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(holder.tv_quantity, trolleryItemVO, position, TROLLEY_ADD);
			}
		});

		viewHolder.tv_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(holder.tv_quantity, trolleryItemVO, position, TROLLEY_SUB);
			}
		});

		viewHolder.tv_quantity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(holder.tv_quantity, trolleryItemVO, position, TROLLEY_EDIT);
			}
		});
		viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(holder.tv_quantity, trolleryItemVO, position, TROLLEY_DEL);
			}
		});
		return view;
	}

	/**
	 * Cache of one row's child views, stored as that row's tag.
	 */
	class ViewHolder {
		ImageView iv_icon;
		TextView tv_product_name;
		TextView tv_fabric_name;
		TextView tv_color_code;
		TextView tv_quantity;
		TextView tv_tip_name;
		TextView tv_unit_price;
		TextView tv_add;
		TextView tv_sub;
		TextView tv_unit;
		ImageView iv_del;
	}

}
