/*
 * Callbacks for CollectModel: onGetCollect gets the parsed CollectVO list and onRemoveCollect gets
 * a message after a removal. Failures come through the inherited OnBaseListener methods.
 */
package com.ixmeza.ybg_app.model.collect;

import com.ixmeza.ybg_app.model.collect.pojo.CollectVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

import java.util.List;

public interface OnCollectListener extends OnBaseListener {

	public void onGetCollect(List<CollectVO> collectVOs);
	
	public void onRemoveCollect(String msg);
}
