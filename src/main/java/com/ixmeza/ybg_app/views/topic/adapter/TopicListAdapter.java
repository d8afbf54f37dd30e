/*
 * Supplies one list row per topic item, each showing only that item's image. The list passed in is
 * held by reference, so count, item and id all read it directly. Rows are inflated once and then
 * recycled, with a ViewHolder stored as the view's tag so the bound ImageView is reused without a
 * new lookup. Images are loaded through the shared ImageLoader singleton.
 */
package com.ixmeza.ybg_app.views.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;

/**
 * 专题
 */
public class TopicListAdapter extends BaseAdapter {
    private ArrayList<TopicVO> topicVOs = new ArrayList<TopicVO>();
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public TopicListAdapter(Context mContext, ArrayList<TopicVO> topicVOs) {
        this.mContext = mContext;
        this.topicVOs = topicVOs;
    }

    @Override
    public int getCount() {
        return topicVOs.size();
    }

    @Override
    public TopicVO getItem(int position) {
        // An empty list yields null instead of throwing; on a non-empty list the position is
        // passed straight to the list.
        return !topicVOs.isEmpty() ? topicVOs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return !topicVOs.isEmpty() ? topicVOs.get(position).getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as tag; otherwise the holder saved earlier is read back.
        if(convertView == null){
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            view = mInflater.inflate(R.layout.topic_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        TopicVO topicVO = topicVOs.get(position);
        imageLoader.displayImage(topicVO.getImageurls(), holder.topicListItemIv, YbgUtils.getNoDefultImageOptions2());

        return view;

    }

    static class ViewHolder {
        @InjectView(R.id.topic_list_item_iv)
        ImageView topicListItemIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
