package com.ixmeza.ybg_app.views.footprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.model.product.pojo.PureFabricVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for viewed products: name, main-colour image and a price line.
 */
public class FootPrintAdapter extends BaseAdapter {

	private View.OnClickListener ml;

	private List<ProductVO> mList = new ArrayList<ProductVO>();

	private Context mContext;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * A null list leaves an empty one; otherwise the caller's list is used as is, so changes the
	 * caller makes show after notifyDataSetChanged.
	 */
	public FootPrintAdapter(Context context, List<ProductVO> list) {
		if (list != null) {
			this.mList = list;
		}
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.
		ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to re-inflate it. We only inflate a new View when the convertView
		// supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.pl_gv_item_layout, parent, false);

			// Creates a ViewHolder and store references to the children
			// views
			// we want to bind data to.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the views.
			holder = (ViewHolder) convertView.getTag();
		}
		ProductVO vo = mList.get(position);

		// 绑定数据
		holder.plItemProNameItemTv.setText(vo.getProductname());
		// getMainColor() must not be null for any item; "@!m" is appended to the image path as is.
		imageLoader.displayImage(vo.getMainColor().getImagefullpath() + "@!m",
				holder.plGvItemIv, YbgUtils.getImageOptions());

		// 显示价格及单位
		showPriceToList(holder, vo);

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.pl_gv_item_iv)
		ImageView plGvItemIv;
		@InjectView(R.id.pl_item_proName_item_tv)
		TextView plItemProNameItemTv;
		@InjectView(R.id.pl_item_proPrice_item_tv)
		TextView plItemProPriceItemTv;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * A product with no price-stock record shows "价格定制"; otherwise price and unit, e.g. price 12.5
	 * with unit 米 gives "¥12.5/米".
	 */
	private void showPriceToList(ViewHolder holder, ProductVO vo) {
		if (vo.getPriceStockOfPureFabricMainColor() != null) {
			PureFabricVO pureFabricVO = vo.getPriceStockOfPureFabricMainColor();
			if ("米".equals(pureFabricVO.getSettleUnit())) {
				holder.plItemProPriceItemTv.setText("¥"
						+ pureFabricVO.getSettlePrice().toString() + "/"
						+ pureFabricVO.getSettleUnit());
			} else {
				holder.plItemProPriceItemTv.setText("¥"
						+ pureFabricVO.getSettlePrice().toString() + "/"
						+ pureFabricVO.getSettleUnit());
			}
		} else {
			holder.plItemProPriceItemTv.setText("价格定制");
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ProductVO getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the product id, so it is unique only if ids are unique in the list.
		return mList.get(position).getId();
	}
}
