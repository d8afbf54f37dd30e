/*
 * Click callback for a MyGoldNoteVO, passing the view, an operate code, position and a Long
 * rootId.
 */
package com.ixmeza.ybg_app.model.myinterface;

import android.view.View;

import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;

/**
 * 选择金券点击事件
 */
public interface OnSelectGoldNoteClickListener {
    public void onClick(View view, MyGoldNoteVO goldNote, int operate, int position, Long rootId);

}
