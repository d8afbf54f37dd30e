/*
 * Receives the parsed results of the three home-page requests, one callback per request, while
 * failures arrive through onRequestFailed inherited from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.index;

import com.ixmeza.ybg_app.model.index.pojo.AdvTopicVO;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

import java.util.ArrayList;

public interface OnIndexPageListener extends OnBaseListener {

	/**
	 * 广告  社区  粉丝
	 * **/
	public void getAdvTopicCallBack(AdvTopicVO advTopicVO);
	/**
	 * 热卖
	 * **/
	public void getHotSaleCallBack(ArrayList<HotSaleVO> hotSaleVOs);
	/**
	 * 热点资讯
	 * **/
	public void getArticleCallBack(ArrayList<ArticleVO> articleVOs);


}
