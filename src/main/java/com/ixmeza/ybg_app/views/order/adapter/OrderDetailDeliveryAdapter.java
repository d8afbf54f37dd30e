/*
 * Shows an order's delivery records as list rows and passes taps on them to a listener supplied by
 * the caller. getView reuses a recycled row when one is given and takes its ViewHolder from the
 * row's tag. It then writes the delivery number, logistics number, date and status, and calls the
 * helpers that set the product preview, the final-payment block, the sales-ticket block and the
 * click listeners. Rows are recycled, so each helper has one branch that shows its views and one
 * that hides them, and the listeners are replaced on every bind so they refer to the current
 * record. The constructor stores the caller's list reference directly rather than copying it.
 */
package com.ixmeza.ybg_app.views.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.order.pojo.OrderDeliveryItemVO;
import com.ixmeza.ybg_app.model.order.pojo.OrderItemVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.List;

/**
 * 订单详情页面　商品发货适配器
 */
public class OrderDetailDeliveryAdapter extends BaseAdapter {
	private Context mContext;

	/** 商品订单vo集合 */
	private List<OrderDeliveryItemVO> orderDeliveryItemVOs;

	/** 去付款点击事件 1605 */
	public static final int ODD_GOPAY = 1605;
	/** 列表点击事件，跳转到发货单详情　1606 */
	public static final int ODD_GO_ITEM = 1606;
	/** 查看销售小票 1607 */
	public static final int ODD_GO_SALES_TICKET = 1607;

	/**
	 * Shared ImageLoader instance used to load the preview images into the rows.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/** 点击事件监听 */
	private OnCustomClickListener<OrderDeliveryItemVO> onCustomClickListener;

	/**
	 * The listener receives every tap together with one of the ODD_ codes. It is called without a
	 * null check, so it must be non-null before any row is clicked.
	 */
	public OrderDetailDeliveryAdapter(Context context, List<OrderDeliveryItemVO> orderDeliveryItemVOs,
			OnCustomClickListener<OrderDeliveryItemVO> onCustomClickListener) {
		super();
		this.mContext = context;
		this.orderDeliveryItemVOs = orderDeliveryItemVOs;
		this.onCustomClickListener = onCustomClickListener;
	}

	@Override
	public int getCount() {
		// The row count follows the current size of the caller's list, so changes to that list
		// appear after notifyDataSetChanged.
		return orderDeliveryItemVOs.size();
	}

	@Override
	public OrderDeliveryItemVO getItem(int position) {
		return orderDeliveryItemVOs.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row id is the delivery record's own id, not its position.
		return orderDeliveryItemVOs.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row. A new row is inflated against parent
		// without being attached to it, and its holder is stored in the tag so that later reuse
		// skips the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.od_delivery_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderDeliveryItemVO orderDeliveryItemVO = orderDeliveryItemVOs.get(position);
		// 发货单号
		holder.odDeliveryNumberTv.setText("发货单号:\t" + orderDeliveryItemVO.getDeliverynumber());
		// 物流单号
		holder.odLogisticsNumberTv.setText("物流单号:\t" + orderDeliveryItemVO.getLogistics());
		// Keeps the first ten characters of the time string, so a value shaped yyyy-MM-dd HH:mm:ss
		// is shown as yyyy-MM-dd.
		if (!StringUtils.isEmpty(orderDeliveryItemVO.getDeliverytimeString())) {
			// 发货时间
			holder.odDeliveryGoodsTimeTv.setText(orderDeliveryItemVO.getDeliverytimeString().substring(0, 10));
		} else {
			// Cleared explicitly so that a recycled row does not keep the previous record's time.
			holder.odDeliveryGoodsTimeTv.setText("");
		}
		// 发货单状态
		holder.odDeliveryGoodsStatusTv.setText("(" + orderDeliveryItemVO.getStatusDesc() + ")");

		// 显示或隐藏商品　快速查看视图
		showOrHideProductItem(holder, orderDeliveryItemVO);
		// 显示 或隐藏立即支付视图
		showPayFinalMent(holder, orderDeliveryItemVO);
		// 显示查看销售小票
		showSalesTicket(holder, orderDeliveryItemVO);
		// 设置点击事件
		setOnClick(holder, orderDeliveryItemVO, position);
		return convertView;
	}

	/**
	 * 设置点击事件
	 * 
	 * @param holder
	 * @param orderDeliveryItemVO
	 * @param position
	 */
	private void setOnClick(ViewHolder holder, final OrderDeliveryItemVO orderDeliveryItemVO, final int position) {
		// 去付款
		holder.odDeliveryGoodsBtn.setOnClickListener(new View.OnClickListener() {

			// All three handlers pass null as the view, together with the record and position
			// captured at bind time. The code value tells the listener which action was chosen.
			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(null, orderDeliveryItemVO, position, ODD_GOPAY);
			}
		});

		// 跳转到发货单详情
		holder.odDeliveryItemRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(null, orderDeliveryItemVO, position, ODD_GO_ITEM);
			}
		});
		// 去查看销售小票
		holder.odDeliverySalesTicketBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCustomClickListener.onClick(null, orderDeliveryItemVO, position, ODD_GO_SALES_TICKET);

			}
		});
	}

	/**
	 * 显示查看销售小票
	 * 
	 * @param holder
	 * @param orderDeliveryItemVO
	 */
	private void showSalesTicket(ViewHolder holder, OrderDeliveryItemVO orderDeliveryItemVO) {

		// 状态为 3、4、5 时显示
		if ("3".equals(orderDeliveryItemVO.getStatus()) || "4".equals(orderDeliveryItemVO.getStatus())
				|| "5".equals(orderDeliveryItemVO.getStatus())) {

			// Status is compared as a string with the literal first, so a null status falls into
			// the hidden branch.
			holder.odDeliverySalesTicketRl.setVisibility(View.VISIBLE);
			// 小票 第一条线
			holder.odDeliveryGoodsLineV2.setVisibility(View.VISIBLE);

		} else {

			// Hiding the block and its divider is needed because a recycled row may have shown
			// them for an earlier record.
			holder.odDeliverySalesTicketRl.setVisibility(View.GONE);
			holder.odDeliveryGoodsLineV2.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示 或隐藏立即支付视图
	 * 
	 * @param holder
	 */
	private void showPayFinalMent(ViewHolder holder, OrderDeliveryItemVO orderDeliveryItemVO) {

		// 状态为 6 时显示尾款
		if ("6".equals(orderDeliveryItemVO.getStatus())) {

			// Only status 6 shows the pay block and its divider. For example, an amount of 120.5
			// is shown after the tab as ¥120.5.
			holder.odDeliveryGoodsPayfinalRl.setVisibility(View.VISIBLE);
			// 尾款数目
			holder.odDeliveryGoodsPriceTv.setText("应付尾款\t" + "¥" + orderDeliveryItemVO.getFinalPaymentAmount());
			holder.odDeliveryGoodsLineV.setVisibility(View.VISIBLE);
			
		} else {
			
			// Any other status, including null, hides both the block and its divider.
			holder.odDeliveryGoodsPayfinalRl.setVisibility(View.GONE);
			holder.odDeliveryGoodsLineV.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Sets the count label to the full list size but fills at most three preview slots, taken from
	 * the first items.
	 */
	private void showOrHideProductItem(ViewHolder holder, OrderDeliveryItemVO orderDeliveryItemVO) {

		// 设置快速选择款数目
		holder.odShowProductQuantityTv.setText("所选(" + orderDeliveryItemVO.getOrderitemList().size() + ")");

		// The three arrays are index-aligned: slot i uses the i-th image, size label and
		// container.
		ImageView[] iv_showProduct_array = { holder.odShowProductFirstIv, holder.odShowProductSecondIv,
				holder.odShowProductThirdlyIv };
		TextView[] tv_showProduct_array = { holder.odShowProductFirstTv, holder.odShowProductSecondTv,
				holder.odShowProductThirdlyTv };
		LinearLayout[] ll_showProduct_array = { holder.odShowProductFirstLl, holder.odShowProductSecondLl,
				holder.odShowProductThirdlyLl };

		List<OrderItemVO> orderItemSummaryVOs = orderDeliveryItemVO.getOrderitemList();

		// 快速选择款只显示3款商品决定显示3个商品
		int len = orderItemSummaryVOs.size();
		// Slot i is shown when an item exists at i, since len - 1 >= i is the same as i < len.
		// With len 2, slots 0 and 1 are filled and slot 2 is hidden. With len 5, all three are
		// filled and items 3 and 4 appear only in the count. With len 0, all three are hidden.
		for (int i = 0; i < 3; i++) {

			// 判断其显示　还是隐藏
			if (len - 1 >= i) {

				// A fixed suffix is appended to the image URL before loading, and the size label
				// is mapped from the item's size type by YbgConstant.
				ll_showProduct_array[i].setVisibility(View.VISIBLE);
				// 设置商品图片
				imageLoader.displayImage(orderItemSummaryVOs.get(i).getImgUrl()+"@!s80", iv_showProduct_array[i],
						YbgUtils.getNoDefultImageOptions2());
				// 设置尺码
				tv_showProduct_array[i].setText(YbgConstant.getNameBySizeTypeStr(orderItemSummaryVOs.get(i)
						.getSizetype()));
			} else {
				// Hiding the container covers the image and size label inside it, so they need not
				// be cleared one by one.
				ll_showProduct_array[i].setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Fields are package-private so that the generated injector in this package can assign them.
	 */
	static class ViewHolder {

		/** 发货单号 */
		@InjectView(R.id.od_delivery_number_tv)
		TextView odDeliveryNumberTv;
		/** 物流单号 */
		@InjectView(R.id.od_logistics_number_tv)
		TextView odLogisticsNumberTv;
		/** 发货时间 */
		@InjectView(R.id.od_delivery_goods_time_tv)
		TextView odDeliveryGoodsTimeTv;
		/** 快速选择第一个图片 */
		@InjectView(R.id.od_show_product_first_iv)
		ImageView odShowProductFirstIv;
		/** 快速选择第一个 尺码 */
		@InjectView(R.id.od_show_product_first_tv)
		TextView odShowProductFirstTv;
		/** 第一个款容器 */
		@InjectView(R.id.od_show_product_first_ll)
		LinearLayout odShowProductFirstLl;
		/** 快速选择第二个图片 */
		@InjectView(R.id.od_show_product_second_iv)
		ImageView odShowProductSecondIv;
		/** 快速选择第二个 尺码 */
		@InjectView(R.id.od_show_product_second_tv)
		TextView odShowProductSecondTv;
		/** 第二个款容器 */
		@InjectView(R.id.od_show_product_second_ll)
		LinearLayout odShowProductSecondLl;

		/** 快速选择第三个图片 */
		@InjectView(R.id.od_show_product_thirdly_iv)
		ImageView odShowProductThirdlyIv;
		/** 快速选择第三个 尺码 */
		@InjectView(R.id.od_show_product_thirdly_tv)
		TextView odShowProductThirdlyTv;
		/** 第三个款容器 */
		@InjectView(R.id.od_show_product_thirdly_ll)
		LinearLayout odShowProductThirdlyLl;
		/** 快速选择款数目 */
		@InjectView(R.id.od_show_product_quantity_tv)
		TextView odShowProductQuantityTv;
		/** 发货单状态 */
		@InjectView(R.id.od_delivery_goods_status_tv)
		TextView odDeliveryGoodsStatusTv;
		/** 应付尾款数目 */
		@InjectView(R.id.od_delivery_goods_price_tv)
		TextView odDeliveryGoodsPriceTv;
		/** 去付款按钮 */
		@InjectView(R.id.od_delivery_goods_btn)
		Button odDeliveryGoodsBtn;
		
		/** 尾款相关整体 */
		@InjectView(R.id.od_delivery_goods_payfinal_rl)
		RelativeLayout odDeliveryGoodsPayfinalRl;
		
		/** 尾款 与 小票 中间d线 */
		@InjectView(R.id.od_delivery_goods_line_v)
		View odDeliveryGoodsLineV;
		
		/** 小票 与 详情中间d线 */
		@InjectView(R.id.od_delivery_goods_line_v2)
		View odDeliveryGoodsLineV2;
		
		/** 物流单号和发货时间 和商品快速查看部分 详情按钮  */
		@InjectView(R.id.od_delivery_item_rl)
		RelativeLayout odDeliveryItemRl;
		/** 销售小票 */
		@InjectView(R.id.od_delivery_sales_ticket_rl)
		RelativeLayout odDeliverySalesTicketRl;
		/** 查看销售小票 */
		@InjectView(R.id.od_delivery_sales_ticket_btn)
		Button odDeliverySalesTicketBtn;

		ViewHolder(View view) {

			// Runs the generated injector for this class, which fills every annotated field from
			// view. The holder must be built before getView reads any of its fields.
			ButterKnife.inject(this, view);
		}
	}
}
