/*
 * Pairs the advert list and the topic list parsed from one home-page reply, so getAdvTopicCallBack
 * can hand both to the listener in one object.
 */
package com.ixmeza.ybg_app.model.index.pojo;

import java.util.ArrayList;

/**首页广告/社区/粉丝所用数据**/
public class AdvTopicVO {
	private ArrayList<AdvertVO> advertVOs;
	private ArrayList<TopicVO> topicVOs;

	public ArrayList<TopicVO> getTopicVOs() {
		return topicVOs;
	}

	public void setTopicVOs(ArrayList<TopicVO> topicVOs) {
		this.topicVOs = topicVOs;
	}

	public ArrayList<AdvertVO> getAdvertVOs() {
		return advertVOs;
	}

	public void setAdvertVOs(ArrayList<AdvertVO> advertVOs) {
		this.advertVOs = advertVOs;
	}


}
