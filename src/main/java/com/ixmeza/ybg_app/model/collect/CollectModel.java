/*
 * Declares fetching and removing collected items; each call takes its request parameters and the
 * listener that gets its result.
 */
package com.ixmeza.ybg_app.model.collect;

import java.util.HashMap;

public interface CollectModel {

	public void getCollect(HashMap<String, String> mParams, OnCollectListener onCollectListener);
	
	public void removeCollect(HashMap<String, String> mParams, OnCollectListener onCollectListener);
}
