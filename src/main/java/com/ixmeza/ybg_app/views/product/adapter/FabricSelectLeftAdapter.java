/*
 * Backs the left-hand list of a two-level fabric picker, with one row per FabricClassVO showing
 * its name. The row whose index equals the stored selection index gets the highlight colour and
 * the right-hand icon. Every other row gets the normal font colour and no icon. Clicks are not
 * handled here: they go to the OnCustomClickListener with the row index and the
 * BaseFabricSelectFragment.LEFT_RETURN tag, so one listener can tell this list apart from the
 * right-hand one.
 */
package com.ixmeza.ybg_app.views.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricClassVO;
import com.ixmeza.ybg_app.views.product.fragment.BaseFabricSelectFragment;

import java.util.ArrayList;
import java.util.List;

public class FabricSelectLeftAdapter extends BaseAdapter {

    public List<FabricClassVO> lists = new ArrayList<FabricClassVO>();
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setPosition is called.
     */
    private int position;
    public Context context;

    public OnCustomClickListener onCustomClickListener;

    public FabricSelectLeftAdapter(List<FabricClassVO> lists, Context context, OnCustomClickListener onCustomClickListener) {
        super();
        this.lists = lists;
        this.context = context;
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged or otherwise redraw the
     * list for the highlight to move.
     */
    public void setPosition(int position){
        this.position = position;
    }
    @Override
    public int getCount() {
        // Returns 0 for a null list as well as for an empty one.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public FabricClassVO getItem(int i) {
        // Null only when the list is null or empty; otherwise i must be a valid index into the
        // list.
        return lists != null && lists.size() > 0 ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Item it = null;

        if (view == null) {
            it = new Item();
            view = LayoutInflater.from(context).inflate(R.layout.fabric_select_item_left, null);

            it.textViewName = (TextView) view.findViewById(R.id.txtName);
            it.rightIv = (ImageView) view.findViewById(R.id.fabric_select_item_right_icon);

            view.setTag(it);

        }else{
            it = (Item) view.getTag();
        }

        it.textViewName.setText(lists.get(position).getName());

        // Both branches set the icon visibility and text colour, because a recycled row still
        // carries the styling of the position it showed before.
        if (this.position == position) {
            it.textViewName.setTextColor(Color.parseColor("#c81521"));
            it.rightIv.setVisibility(View.VISIBLE);
        } else {
            it.rightIv.setVisibility(View.GONE);
            it.textViewName.setTextColor(context.getResources().getColor(R.color.gd_font_color_1));
        }
        // The listener is attached again on each bind so a recycled row reports the position it
        // shows now; onCustomClickListener must be set before any row is clicked.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onCustomClickListener.onClick(view,null,position,BaseFabricSelectFragment.LEFT_RETURN);
            }
        });
        return view;
    }

    class Item {
        TextView textViewName;
        ImageView rightIv;
    }
}
