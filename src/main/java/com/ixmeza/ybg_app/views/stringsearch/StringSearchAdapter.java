/*
 * Shows ProductVO search results as grid cells with a rounded picture, the product name and a
 * price line. The list is the caller's own productVOs, held by reference, so the caller changes it
 * and then calls notifyDataSetChanged. Pictures load through the shared Universal Image Loader
 * instance with one set of display options. getItemId returns each product's id, which the search
 * screen uses to open the detail page.
 */
package com.ixmeza.ybg_app.views.stringsearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.model.product.pojo.PureFabricVO;

import java.util.List;

public class StringSearchAdapter extends BaseAdapter {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<ProductVO> flowers ;
    private Context context;
    private DisplayImageOptions options;// 图片加载显示配置

    public StringSearchAdapter(Context context, List<ProductVO> flowerList) {
        this.context = context;
        this.flowers = flowerList;
        // The same placeholder is shown while loading, for a null uri and on failure. Pictures get
        // 15 px rounded corners and are cached on disk but not in memory, and the view is cleared
        // before each load so a recycled cell does not show the old picture.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_icon_bg)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(
                        R.drawable.def_icon_bg) // 设置图片Uri为空的时候显示的图片
                .displayer(new RoundedBitmapDisplayer(15))
                .showImageOnFail(R.drawable.def_icon_bg)
                .cacheInMemory(false).cacheOnDisc(true)
                .resetViewBeforeLoading(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
                        Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return flowers.size();
    }

    @Override
    public ProductVO getItem(int position) {
        return flowers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the product id rather than the position, and the search screen passes it on as
        // goodsId.
        return flowers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pl_gv_item_layout, parent, false);
            // A new holder is made only for a freshly inflated cell; recycled cells reuse the
            // holder stored in their tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductVO productVO = flowers.get(position);
        holder.plItemProNameItemTv.setText(productVO.getProductname());
        showPriceToList(holder, productVO);
        // A product with no main color shows the empty-uri picture, so a recycled cell drops the
        // previous product's one.
        if (null != productVO.getMainColor()) {
            // The fixed suffix is appended to the full image path as it is, before loading.
            imageLoader.displayImage(productVO.getMainColor().getImagefullpath() + "@!m", holder.plGvItemIv, options);
        } else {
            imageLoader.displayImage(null, holder.plGvItemIv, options);
        }
        return convertView;
    }

    /**
     * 功能描述:设置产品价格显示
     *
     * @param holder
     * @param productVO
     */
    private void showPriceToList(ViewHolder holder, ProductVO productVO) {
        if (productVO.getPriceStockOfPureFabricMainColor() != null) {
            PureFabricVO pureFabricVO = productVO.getPriceStockOfPureFabricMainColor();
            // Both branches build the same text: the currency sign, the settle price, a slash and
            // the unit. For example, price 12.5 with unit 米 gives ¥12.5/米.
            if ("米".equals(pureFabricVO.getSettleUnit())) {
                holder.plItemProPriceItemTv.setText("\u00A5" + pureFabricVO.getSettlePrice().toString() + "/" + pureFabricVO.getSettleUnit());
            } else {
                holder.plItemProPriceItemTv.setText("\u00A5" + pureFabricVO.getSettlePrice().toString() + "/" + pureFabricVO.getSettleUnit());
            }
        } else {
            // Products without a main-color fabric price show the fixed text 价格定制 instead of a
            // price.
            holder.plItemProPriceItemTv.setText("价格定制");
        }
    }

    static class ViewHolder {
        @InjectView(R.id.pl_gv_item_iv)
        ImageView plGvItemIv;//产品图片
        @InjectView(R.id.pl_item_proName_item_tv)
        TextView plItemProNameItemTv;//产品名称
        @InjectView(R.id.pl_item_proPrice_item_tv)
        TextView plItemProPriceItemTv;//产品价格

        ViewHolder(View view) {
            // Fills the three @InjectView fields through the
            // StringSearchAdapter$ViewHolder$$ViewInjector class.
            ButterKnife.inject(this, view);
        }
    }

}
