/*
 * Adapts a list of top-level categories to an expandable list. Each group row shows a category
 * name, and each group's single child row holds a grid of that group's subcategories. A grid
 * adapter is created the first time its group is displayed and is cached in childAdapter by group
 * position, so the highlight state survives scrolling. This adapter listens to every grid itself:
 * on a tap it updates the highlight in all cached grids, then passes the tapped category on to the
 * outer listener.
 */
package com.ixmeza.ybg_app.views.productcategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.widget.MyGridView;

import java.util.List;

public class ProductSiftAdapter extends BaseExpandableListAdapter implements OnCustomClickListener<CategoryVO> {

    private List<CategoryVO> categoryVOs;
    private Context context;
    /**
     * Scratch holder shared by group and child rows; each row fills only its own field, groupText
     * for groups and childGridView for children.
     */
    ViewChild mViewChild;
    private OnCustomClickListener<CategoryVO> clickListener;
    /**
     * One slot per group, sized in the constructor and filled in getChildView; a slot stays null
     * until its group's grid is first shown.
     */
    private MySimpleAdapter[] childAdapter;
    /**
     * Initially selected category id, or -1, handed to each grid adapter as its starting
     * highlight.
     */
    private long agflag;

    public ProductSiftAdapter(List<CategoryVO> categoryVOs, Context context, OnCustomClickListener<CategoryVO> clickListener, long agflag) {
        this.categoryVOs = categoryVOs;
        this.context = context;
        this.clickListener = clickListener;
        this.agflag = agflag;
        childAdapter = new MySimpleAdapter[categoryVOs.size()];
    }

    @Override
    public CategoryVO getChild(int groupPosition, int childPosition) {

        return categoryVOs.get(groupPosition).getChildrenVoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        /**
         * 如果缓存convertView为空，则需要创建View
         */
        if (convertView == null) {

            mViewChild = new ViewChild();

            // 把指定布局文件转化成View对象
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_expandablelistview_item, null);
            mViewChild.childGridView = (MyGridView) convertView
                    .findViewById(R.id.channel_item_child_gridView);

            convertView.setTag(mViewChild);

        } else {

            mViewChild = (ViewChild) convertView.getTag();
        }

        // 初始化数据
        if (childAdapter[groupPosition] == null) {
            // agflag is read only when a grid adapter is created, so later selections are held in
            // the cached adapter and not in agflag.
            childAdapter[groupPosition] = new MySimpleAdapter(context, getGroup(groupPosition).getChildrenVoList(), agflag);
        }
        // The cached adapter is bound again to whichever recycled grid view this row received.
        childAdapter[groupPosition].setClickListener(this);
        mViewChild.childGridView.setAdapter(childAdapter[groupPosition]);// 设置适配器

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // 每个分组只有一个子项：承载全部子分类的网格
        return 1;
    }

    @Override
    public CategoryVO getGroup(int groupPosition) {

        return categoryVOs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return categoryVOs.size();
    }

    /**
     * Returns the category id, which matches hasStableIds returning true.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return categoryVOs.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {

            mViewChild = new ViewChild();

            // 把指定布局文件转化成View对象
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_expandablelistview, null);
            mViewChild.groupText = (TextView) convertView.findViewById(R.id.channel_group_name);

            convertView.setTag(mViewChild);
        } else {

            mViewChild = (ViewChild) convertView.getTag();
        }

        // 初始化数据
        mViewChild.groupText.setText(getGroup(groupPosition).getName());


        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * 设置选项
     */
    @Override
    public void onClick(View convertView, CategoryVO t, int position, int selectClick) {
        // For each group, the item at the tapped position is compared with the tapped id; a match
        // sets the highlight and anything else clears it. Example: tapping position 0, the "all"
        // entry of group 7 (id 7), leaves group 7 selected, while group 3, whose item 0 has id 3,
        // is set to -1.
        for (int i = 0; i < childAdapter.length; i++) {
            if (childAdapter[i].getItemId(position) != -1 && t.getId() == childAdapter[i].getItemId(position)) {
                childAdapter[i].setSeclection(t.getId());
            } else {
                childAdapter[i].setSeclection(-1L);
            }
            childAdapter[i].notifyDataSetChanged();
        }
        // The outer listener is called after the highlights are updated, always with selectClick
        // 0.
        clickListener.onClick(convertView, t, position, 0);
    }

    static class ViewChild {

        TextView groupText;// 组名
        MyGridView childGridView;// 子视图
    }
}
