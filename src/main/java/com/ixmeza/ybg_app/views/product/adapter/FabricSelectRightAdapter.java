/*
 * Backs the right-hand list of the fabric picker, showing by name the FabricVO entries of the one
 * fabric class chosen by the left index given at construction. lists must hold an entry at that
 * index, because every count, item and bind call reads
 * lists.get(clickLeftPosition).getFabricSimpleList(). The row equal to the stored selection index
 * shows a check image and the highlight colour. Clicks go to the shared OnCustomClickListener,
 * tagged BaseFabricSelectFragment.RIGHT_RETURN and carrying the row index.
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
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;
import com.ixmeza.ybg_app.views.product.fragment.BaseFabricSelectFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FabricSelectRightAdapter extends BaseAdapter {

    private List<FabricClassVO> lists = new ArrayList<>();
    private Context context;
    private int clickRightPosition = 0;
    /**
     * Fixed for the adapter's lifetime because there is no setter; showing another class's fabrics
     * means building a new adapter.
     */
    private int clickLeftPosition =0;
    private HashMap<Integer,Boolean> status = new HashMap<Integer,Boolean>();
    private OnCustomClickListener onCustomClickListener;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    public FabricSelectRightAdapter(List<FabricClassVO> list, Context mContext,int clickLeftPosition,OnCustomClickListener customClickListener) {
        this.lists = list;
        this.context = mContext;
        this.clickLeftPosition = clickLeftPosition;
        this.onCustomClickListener = customClickListener;
    }

    /**
     * Only stores the index; the list must be redrawn for the check image and colour to change.
     */
    public void setPosition(int position){
        this.position = position;
    }


    @Override
    public int getCount() {
        // For example, with clickLeftPosition 2 and a class at index 2 holding 5 fabrics, this
        // returns 5; a null or empty fabric list gives 0.
        return lists.get(clickLeftPosition).getFabricSimpleList() != null && lists.get(clickLeftPosition).getFabricSimpleList().size() > 0 ? lists.get(clickLeftPosition).getFabricSimpleList().size() : 0;
    }

    @Override
    public FabricVO getItem(int i) {
        // Null only when the chosen class has no fabrics; otherwise i must be within that class's
        // fabric list.
        return lists.get(clickLeftPosition).getFabricSimpleList() != null && lists.get(clickLeftPosition).getFabricSimpleList().size() > 0 ? lists.get(clickLeftPosition).getFabricSimpleList().get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Item it;

        if (view == null) {
            it = new Item();

            view = LayoutInflater.from(context).inflate(R.layout.fabric_select_item_right, null);

            it.textViewName = (TextView) view.findViewById(R.id.txtrightName);
            it.imageView = (ImageView) view.findViewById(R.id.img_select);
            view.setTag(it);
        } else {
            it = (Item) view.getTag();
        }

        // Reads the fabric list again on every bind, so position must be within the current size
        // of that list.
        it.textViewName.setText(lists.get(clickLeftPosition).getFabricSimpleList().get(position).getName());

        // Both branches set visibility and colour, so a recycled row does not keep the check image
        // from its earlier position.
        if (this.position == position) {
            it.imageView.setVisibility(View.VISIBLE);
            it.textViewName.setTextColor(Color.parseColor("#c81521"));
        } else {
            it.imageView.setVisibility(View.GONE);
            it.textViewName.setTextColor(context.getResources().getColor(R.color.gd_font_color_1));
        }
        // Attached again on each bind so a recycled row reports the position it now shows.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onCustomClickListener.onClick(view,null,position,BaseFabricSelectFragment.RIGHT_RETURN);
            }
        });
        return view;
    }

    class Item {
        TextView textViewName;
        ImageView imageView;
    }
}
