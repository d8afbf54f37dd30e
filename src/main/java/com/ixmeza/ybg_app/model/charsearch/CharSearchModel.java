/*
 * The contract for running a condition search, with the criteria passed as string key-value pairs.
 */
package com.ixmeza.ybg_app.model.charsearch;

import java.util.HashMap;

/**
 * <b> 条件检索接口 <b>
 */
public interface CharSearchModel {
	void getSearchResults(HashMap<String, String> hashMap);
}
