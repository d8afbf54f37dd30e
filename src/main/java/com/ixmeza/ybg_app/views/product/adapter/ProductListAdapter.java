/*
 * Fills product grid cells, each with a product's name, a price line and a rounded image of its
 * main colour. The image options are built once in the constructor and reused for every cell.
 * showPriceToList takes the price text from the pure-fabric price record of the main colour when
 * there is one, or uses a fixed custom-price text when there is not. Item ids are product ids, and
 * views come from a ViewHolder that ButterKnife fills and that is stored as the view's tag.
 */
package com.ixmeza.ybg_app.views.product.adapter;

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
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.PureFabricVO;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter{

    private List<ProductListVO> productListVOs = new ArrayList<>();
    private Context mContext;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ProductListAdapter(Context context, List<ProductListVO>  data) {
        // A null data list leaves the empty list from the field initializer in place, so getCount
        // returns 0 instead of throwing; any other list is kept by reference, not copied.
        if (data != null) {
            this.productListVOs = data;
        }
        this.mContext = context;
        // Every load shows def_icon_bg while loading, for an empty URI and on failure, and clears
        // the view before loading. It rounds corners with a radius of 15, caches on disc but not
        // in memory, and decodes into RGB_565, which takes 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_icon_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.def_icon_bg)
                .displayer(new RoundedBitmapDisplayer(15))
                .showImageOnFail(R.drawable.def_icon_bg)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.pl_gv_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ProductListVO productListVO = productListVOs.get(i);
        viewHolder.plItemProNameItemTv.setText(productListVO.getProductname());
        // The price text is set on every bind, whichever branch showPriceToList takes, so a
        // recycled cell never keeps the previous product's price.
        showPriceToList(viewHolder, productListVO);
        // An image load starts only when the product has a main colour; otherwise the cell shows the
        // placeholder, not the picture of the product it showed before.
        if (productListVOs.get(i).getMainColor() != null ) {
            imageLoader.displayImage(productListVOs.get(i).getMainColor().getImagefullpath()+"@!m",viewHolder.plGvItemIv,options);
        } else {
            imageLoader.displayImage(null, viewHolder.plGvItemIv, options);
        }
        return view;
    }
    /**
     * 价格显示
     * @param viewHolder
     * @param productListVO
     */
    private void showPriceToList(ViewHolder viewHolder, ProductListVO productListVO) {
        // A non-null price record must also carry a non-null settle price, since toString is
        // called on it.
        if (productListVO.getPriceStockOfPureFabricMainColor() != null) {
            PureFabricVO pureFabricVO = productListVO.getPriceStockOfPureFabricMainColor();
            //单位为“米”的情况
            if ("米".equals(pureFabricVO.getSettleUnit())) {
                // For a settle price of 12.5 with unit 米 this shows ¥12.5/米.
                viewHolder.plItemProPriceItemTv.setText("¥" + pureFabricVO.getSettlePrice().toString()+"/" + pureFabricVO.getSettleUnit());
            } else {
                viewHolder.plItemProPriceItemTv.setText("¥" + pureFabricVO.getSettlePrice().toString()+"/" + pureFabricVO.getSettleUnit());
            }
        } else {
            // With no price record the cell shows the fixed custom-price text instead of a number.
            viewHolder.plItemProPriceItemTv.setText("价格定制");
        }
    }

    @Override
    public int getCount() {
        return productListVOs.size();
    }

    @Override
    public ProductListVO getItem(int i) {
        return productListVOs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unboxes the product id; a product with a null id throws here.
        return productListVOs.get(i).getId();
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
}
