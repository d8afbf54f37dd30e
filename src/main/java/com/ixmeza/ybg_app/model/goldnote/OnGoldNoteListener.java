/*
 * Receives gold-note results: the list with an integral value, the user's own MyGoldNoteVO list,
 * or an exchange outcome carrying the requested quantity and GoldNoteVO. Failures come through
 * OnBaseListener.
 */
package com.ixmeza.ybg_app.model.goldnote;

import com.ixmeza.ybg_app.model.goldnote.pojo.GoldNoteVO;
import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

import java.util.List;

public interface OnGoldNoteListener extends OnBaseListener {

	void getGoldNoteLists(List<GoldNoteVO> goldNoteVOs, Integer integral);
	
	void getMyGoldNoteLists(List<MyGoldNoteVO> goldNoteVOs);
	
	void exChangeGoldNote(boolean isSuccess, int quantity, GoldNoteVO goldNoteVO);
}
