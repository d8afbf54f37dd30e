/*
 * Declares listing gold notes, exchanging one, and listing the user's own. exChangeGoldNote also
 * takes a quantity and the item, which are handed back with its result.
 */
package com.ixmeza.ybg_app.model.goldnote;

import com.ixmeza.ybg_app.model.goldnote.pojo.GoldNoteVO;

import java.util.HashMap;

public interface GoldNoteModel {
	
	void getGoldNoteList(final HashMap<String, String> mParams);
	
	void exChangeGoldNote(HashMap<String, String> mParams, int quantity, GoldNoteVO goldNoteVO);
	
	void getMyGoldNoteList(final HashMap<String, String> mParams);
}
