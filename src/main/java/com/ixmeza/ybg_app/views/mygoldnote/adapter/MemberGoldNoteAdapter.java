package com.ixmeza.ybg_app.views.mygoldnote.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;
import com.ixmeza.ybg_app.model.myinterface.OnCustomCheckedChangedListener;

import java.util.List;

/**
 * Lists gold notes as checkable rows and forwards each check change with its note and position.
 */
public class MemberGoldNoteAdapter extends BaseAdapter{

	private Context context;
	private OnCustomCheckedChangedListener<MyGoldNoteVO> onCustomCheckedChangedListener;
	private List<MyGoldNoteVO> myGoldNoteVOs;
	/**
	 * Positions of the ticked rows. Views are recycled, so each bind restores the box from here.
	 */
	private SparseBooleanArray checked = new SparseBooleanArray();
	
	public void setOnCustomCheckedChangedListener(OnCustomCheckedChangedListener<MyGoldNoteVO> onCustomCheckedChangedListener) {
		this.onCustomCheckedChangedListener = onCustomCheckedChangedListener;
	}

	public  MemberGoldNoteAdapter(Context context ,List<MyGoldNoteVO> myGoldNoteVOs) {
		this.context = context;
		this.myGoldNoteVOs = myGoldNoteVOs;
	}
	
	@Override
	public int getCount() {
		return myGoldNoteVOs.size();
	}

	@Override
	public MyGoldNoteVO  getItem(int position) {
		return myGoldNoteVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the note ids, not the positions.
		return myGoldNoteVOs.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_goldnote_item, parent,false);
			holder =new ViewHolder();
			holder.cb_mg = (CheckBox) convertView.findViewById(R.id.mg_cb);
			holder.tv_amount = (TextView) convertView.findViewById(R.id.mg_amount_tv);
			holder.tv_validity = (TextView) convertView.findViewById(R.id.mg_validity_tv);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final MyGoldNoteVO myGoldNoteVO = myGoldNoteVOs.get(position);
		holder.tv_amount.setText("¥" + myGoldNoteVO.getAmount());
		holder.tv_validity.setText("有效期至:" + myGoldNoteVO.getDuedateStr() );
		
		// The listener is replaced on every bind, so a recycled row reports the note and position
		// it now shows rather than the one it was first inflated for. It is taken off while the
		// box shows this row's tick, so that change reports nothing.
		holder.cb_mg.setOnCheckedChangeListener(null);
		holder.cb_mg.setChecked(checked.get(position));
		holder.cb_mg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked.put(position, isChecked);
				// A listener must be set before any box is toggled, because this call has no null
				// check.
				onCustomCheckedChangedListener.onCheckedChanged(myGoldNoteVO, position, isChecked);
				
			}
		});
		
		return convertView;
	}
	
	
	class ViewHolder{
		CheckBox cb_mg;
		TextView tv_amount,tv_validity;
	}

}
