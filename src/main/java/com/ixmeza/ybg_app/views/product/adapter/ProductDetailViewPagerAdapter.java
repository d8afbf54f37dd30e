/*
 * Serves a fixed list of ImageViews as pages. instantiateItem adds the view itself to the pager
 * and returns it, and destroyItem removes it again. Each view therefore acts as both the page and
 * the page's key object.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages over ready-made image views, one per colour of the product.
 */
public class ProductDetailViewPagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViews;

    public ProductDetailViewPagerAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
