/*
 * Declares the home-page and topic-list requests; each takes request parameters and returns
 * nothing, and IndexModelImpl delivers results through listeners.
 */
package com.ixmeza.ybg_app.model.index;

import java.util.HashMap;

public interface IndexModel {

	/**
	 * 广告图   社区   粉丝   
	 * **/
	public void getAdvTopic(HashMap<String, String> mParams);
	/**
	 * 热卖
	 * **/
	public void getHotSale(HashMap<String, String> mParams);
	/**
	 *  热点资讯
	 * **/
	public void getArticleData(HashMap<String, String> mParams);

	/**
	 * 获取专题列表数据
	 * **/
	public void geetTopicListData(HashMap<String, String> mParams);
}
