/*
 * Feeds the similarity grid: each cell shows one PicMatch image, loaded from its fullUrl with the
 * same suffix and options as the original picture, and item ids come from PicMatch.getId.
 */
package com.ixmeza.ybg_app.views.similarity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.searchpic.PicMatch;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekSimilarityAdapter extends BaseAdapter { 
    private Activity activity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<PicMatch> pics = new ArrayList<PicMatch>();
    public SeekSimilarityAdapter(Activity activity, List<PicMatch> list) {
        this.activity = activity;
        // The caller's list replaces the empty default, and the count, items and ids are all read
        // from it.
        pics = list;
    }
    
    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public PicMatch getItem(int position) {
        return pics.get(position);

    }

    @Override
    public long getItemId(int position) {
        return pics.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; a recycled view carries its
        // ViewHolder in its tag, so the image view is looked up once per inflated cell.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.all_gridview_standard_noname_item, parent, false);
            holder = new ViewHolder();
            holder.seek_img = (ImageView)convertView.findViewById(R.id.index_grid_img_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PicMatch pic = pics.get(position);
        imageLoader.displayImage(pic.getFullUrl()+"@!m", holder.seek_img, YbgUtils.getImageOptions());
        return convertView;
    }
    
    class ViewHolder {
        ImageView seek_img; 
    }
}
