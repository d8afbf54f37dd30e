/*
 * Turns each gold note into a grid cell. Each cell shows a background chosen by amount, the point
 * cost at 400 per unit of amount, and the validity period in months. The list is the one the
 * activity passes in, held by reference, so its changes appear after notifyDataSetChanged.
 * Inflated rows keep a ViewHolder in their tag so recycled rows skip the findViewById lookups.
 */
package com.ixmeza.ybg_app.views.goldnote;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.goldnote.pojo.GoldNoteVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券Adapter
 */
public class GoldNoteAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * This starting value is replaced by the constructor argument.
     */
    private List<GoldNoteVO> goldNotes =

            new ArrayList<GoldNoteVO>();

    public GoldNoteAdapter(Activity activity, List<GoldNoteVO> goldNotes) {
        this.activity = activity;
        this.goldNotes = goldNotes;
    }

    public int getCount() {
        return goldNotes.size();
    }

    public GoldNoteVO getItem(int position) {
        return goldNotes.get(position);
    }

    public long getItemId(int position) {
        // getId is converted to long here, so a null id throws.
        return goldNotes.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gold_note_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.gn_bg = (LinearLayout) convertView.findViewById(R.id.gold_note_item_bg);
            viewHolder.gn_quantity_or_integral = (TextView) convertView.findViewById(R.id.gold_note_item_quantiy_or_integral);
            viewHolder.gn_timeout = (TextView) convertView.findViewById(R.id.gold_note_timeout);
            convertView.setTag(viewHolder);
        } else {
            // Only rows inflated by this method come back here, so the tag is always a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Amounts 5, 10 and 20 each set their background, as a recycled row keeps the one it showed.
        GoldNoteVO goldNote = goldNotes.get(position);
        // 根据币值设置背景
        if (goldNote.getAmount() == 5) {
            viewHolder.gn_bg.setBackgroundResource(R.mipmap.gold_note_5y);
        } else if (goldNote.getAmount() == 10) {
            viewHolder.gn_bg.setBackgroundResource(R.mipmap.gold_note_10y);
        } else if (goldNote.getAmount() == 20) {
            viewHolder.gn_bg.setBackgroundResource(R.mipmap.gold_note_20y);
        }
        // 积分设置text
        viewHolder.gn_quantity_or_integral.setText(goldNote.getAmount() * 400 + " 积分");
        // 有效期设置text
        viewHolder.gn_timeout.setText("有效期 " + goldNote.getDueperiod() + " 个月");
        // For example, amount 10 shows 4000 followed by the points label, and dueperiod 6 shows 6
        // between the two fixed strings.
        return convertView;
    }


    class ViewHolder {
        LinearLayout gn_bg;
        TextView gn_quantity_or_integral;
        TextView gn_timeout;
    }

}
