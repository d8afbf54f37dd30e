/*
 * Receives the parsed topic list on success; failures arrive through onRequestFailed inherited
 * from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.index;

import com.ixmeza.ybg_app.model.index.pojo.TopicListVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

import java.util.ArrayList;

public interface OnTopicListener extends OnBaseListener {

	public void getTopicListCallBack(ArrayList<TopicListVO> topicListVOs);
}
