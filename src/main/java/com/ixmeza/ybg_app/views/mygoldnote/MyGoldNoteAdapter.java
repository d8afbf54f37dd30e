/*
 * Binds MyGoldNoteVO rows into gold_note_item views, choosing a background by amount, and when
 * flag is 2 gives each row a checkbox for selection. Ticked rows are kept in selected, keyed by
 * position, so recycled views can restore the right state. A tap toggles the box first, so the
 * checked-change listener updates selected and flagTF before the click listener runs. The click
 * listener then adjusts selectGoldNotePrice, writes it into the activity's deduct-price text and
 * forwards the note, its position and flagTF to the OnSelectGoldNoteClickListener.
 */
package com.ixmeza.ybg_app.views.mygoldnote;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;
import com.ixmeza.ybg_app.model.myinterface.OnSelectGoldNoteClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的礼金券数据填充适配器
 */
public class MyGoldNoteAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's list, which the adapter reads directly
     * without copying.
     */
    private List<MyGoldNoteVO> myGoldNotes = new ArrayList<MyGoldNoteVO>();
    private Activity activity;

    private int flag;//查看或者可操作
    /**
     * Set by the checked-change listener to 0 after a tick and 1 after an untick, then sent as the
     * which argument of the selection callback.
     */
    private int flagTF;//对checkbox是选中还是取消做判断的

    /**
     * Maps position to position; only the keys matter, for restoring checkbox state on recycled
     * rows.
     */
    private Map<Integer, Integer>  selected;

    /**
     * Running sum of ticked amounts: tick 10 and 20 gives 30, then untick the 10 and it is 20.
     */
    private Long selectGoldNotePrice = 0L;

    //将选中优惠券返回给activity
    private OnSelectGoldNoteClickListener onCustomClickListener;

    public MyGoldNoteAdapter(Activity activity, List<MyGoldNoteVO> goldNotes, int flag) {
        this.activity = activity;
        this.myGoldNotes = goldNotes;
        this.flag = flag;
        selected = new HashMap<Integer, Integer>();
    }

    public void setOnSelectGoldNoteClickListener(OnSelectGoldNoteClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    public int getCount() {
        return myGoldNotes.size();
    }

    @Override
    public MyGoldNoteVO getItem(int position) {
        return myGoldNotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the note's own id, so each note needs a non-null id, which getView also
        // relies on.
        return myGoldNotes.get(position).getId();
    }
    class ViewHolder{
        LinearLayout gn_bg;
        TextView gn_quantity_or_integral;
        TextView gn_timeout;
        CheckBox gn_cb;
        TextView deductPrice;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Views are inflated only for new rows and their lookups cached in the tag; recycled rows
        // reuse the holder.
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.gold_note_item, parent, false);
            holder = new ViewHolder();
            holder.gn_bg = (LinearLayout)convertView.findViewById(R.id.gold_note_item_bg);
            holder.gn_quantity_or_integral = (TextView)convertView.findViewById(R.id.gold_note_item_quantiy_or_integral);
            holder.gn_timeout = (TextView)convertView.findViewById(R.id.gold_note_timeout);
            holder.gn_cb = (CheckBox)convertView.findViewById(R.id.my_gold_note_cb);
            // deductPrice is looked up in the hosting activity, not in the row, so every holder
            // points at the same activity-level text view.
            holder.deductPrice = (TextView) activity.findViewById(R.id.affirm_order_deductprice_text);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final MyGoldNoteVO myGoldNote = myGoldNotes.get(position);

        //特别注意：布局TAG和解析时tag的转换问题  holder.TAG
        holder.gn_bg.setTag(myGoldNote.getId().toString());

        if(holder.gn_bg.getTag()!=null&&holder.gn_bg.getTag().equals(myGoldNote.getId().toString())){
            // Only amounts 5, 10 and 20 set a background; any other amount leaves the background
            // unchanged.
            if(myGoldNote.getAmount()==5){
                holder.gn_bg.setBackgroundResource(R.mipmap.gold_note_5y);
            }else if(myGoldNote.getAmount()==10){
                holder.gn_bg.setBackgroundResource(R.mipmap.gold_note_10y);
            }else if(myGoldNote.getAmount()==20){
                holder.gn_bg.setBackgroundResource(R.mipmap.gold_note_20y);
            }
            holder.gn_quantity_or_integral.setText(myGoldNote.getQuantity()+" 张");
            holder.gn_timeout.setText(myGoldNote.getDuedateStr());


            // Checkboxes are made visible only when flag is 2; otherwise they keep the layout's
            // visibility and get no listeners.
            if(flag == 2){//初始化checkbox是否可见，如果可见的话，设置他的监听
                holder.gn_cb.setVisibility(View.VISIBLE);
                // The position tag is the key the checked-change listener uses in selected.
                holder.gn_cb.setTag(position);
                // Restoring from selected keeps a recycled box from showing the previous row's
                // tick.
                if(selected.containsKey(position)){
                    holder.gn_cb.setChecked(true);
                }else{
                    holder.gn_cb.setChecked(false);
                }

                // Listeners are attached again on every bind so the position they capture matches
                // this row.
                addListener(holder,position);
            }
        }
        return convertView;
    }

    private void addListener(final ViewHolder holder, final int position){
        holder.gn_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){//将当前位置的价格添加到总价格里面
                    // A tick on a position already stored changes nothing, and flagTF keeps its
                    // previous value.
                    if(!selected.containsKey(buttonView.getTag())){
                        selected.put((Integer)buttonView.getTag(),position);
                        flagTF = 0;//选中
                    }
                }else{//将从总价格里减去
                    selected.remove((Integer)buttonView.getTag());
                    flagTF = 1;//取消选中
                }

            }
        });

        holder.gn_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.gn_cb.isChecked()){
                    // This reads the state after the toggle: checked adds the row's amount and
                    // unchecked subtracts it.
                    selectGoldNotePrice = selectGoldNotePrice + myGoldNotes.get(position).getAmount();
                }else{
                    selectGoldNotePrice = selectGoldNotePrice - myGoldNotes.get(position).getAmount();
                }
                // The total is shown before the selection is forwarded; the listener must be set
                // before any tap, and it receives flagTF as which and a zero total.
                holder.deductPrice.setText(selectGoldNotePrice.toString());//优惠券

                //最后一个参数没有用
                onCustomClickListener.onClick(null,myGoldNotes.get(position),position,flagTF,0L);
            }
        });
    }
}
