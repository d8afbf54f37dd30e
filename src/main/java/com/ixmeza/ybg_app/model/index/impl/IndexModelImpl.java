/*
 * Fetches home-page and topic-list data. Each request method passes BaseModel a success listener,
 * an error listener, a URL built from a string resource and the caller's parameters. The success
 * listener parses the JSON reply and forwards it to the listener given at construction. A reply
 * counts as successful only when return_code is "10000"; any other code, and any Volley error, is
 * reported through onRequestFailed instead. The constructor used decides which listener is set, so
 * an instance serves either the three home-page methods or geetTopicListData.
 */
package com.ixmeza.ybg_app.model.index.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.index.IndexModel;
import com.ixmeza.ybg_app.model.index.OnIndexPageListener;
import com.ixmeza.ybg_app.model.index.OnTopicListener;
import com.ixmeza.ybg_app.model.index.pojo.AdvTopicVO;
import com.ixmeza.ybg_app.model.index.pojo.AdvertVO;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.model.index.pojo.TopicListVO;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexModelImpl implements IndexModel {

    /**
     * Used only to build request URLs through JoinUrl.
     */
    private Context context;
    /**
     * Set only by the first constructor; receives results of getAdvTopic, getHotSale and
     * getArticleData.
     */
    private OnIndexPageListener onIndexPageListener;
    /**
     * Set only by the second constructor and read only by geetTopicListData; each constructor
     * leaves the other listener null.
     */
    private OnTopicListener onTopicListener;

    /**
     * Use this form before calling the three home-page methods, which report to
     * onIndexPageListener.
     */
    public IndexModelImpl(Context mContext, OnIndexPageListener mListener) {
        this.context = mContext;
        this.onIndexPageListener = mListener;
    }

    /**
     * Use this form before calling geetTopicListData, the only method that reports to
     * onTopicListener.
     */
    public IndexModelImpl(Context mContext, OnTopicListener mListener) {
        this.context = mContext;
        this.onTopicListener = mListener;
    }

    @Override
    public void getAdvTopic(HashMap<String, String> mParams) {
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getAdvTopic", response);
                // A missing return_code gives the null default, and the equals test below sends
                // that case to the failure branch.
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    AdvTopicVO indexPageVO = new AdvTopicVO();
                    // Both arrays come from the same reply and are stored in one AdvTopicVO, so a
                    // single callback delivers adverts and topics together.
                    ArrayList<AdvertVO> advertVOs = (ArrayList<AdvertVO>) JSON
                            .parseArray(JSONUtils.getString(response, "advertList", null), AdvertVO.class);
                    ArrayList<TopicVO> topicVOs = (ArrayList<TopicVO>) JSON
                            .parseArray(JSONUtils.getString(response, "topicList", null), TopicVO.class);

                    indexPageVO.setTopicVOs(topicVOs);
                    indexPageVO.setAdvertVOs(advertVOs);

                    onIndexPageListener.getAdvTopicCallBack(indexPageVO);

                } else { // 不是10000请求失败
                    // Example: a reply with return_code "10001" calls
                    // onRequestFailed("error_connect_result", its return_msg, "10001"), so the
                    // server's own code reaches the caller.
                    onIndexPageListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null),resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error triggers no callback, so in that case the listener hears nothing
                // for this request.
                if (error != null) {
                    // Every transport error carries the fixed code "500", whatever the cause, and
                    // uses the tag "error_connect" to set it apart from server-side failures.
                    onIndexPageListener.onRequestFailed("error_connect", error.getMessage(),"500");
                }
            }
        }, new JoinUrl(context).join(R.string.INEDX_DATA), mParams);
    }

    @Override
    public void getHotSale(HashMap<String, String> mParams) {
        // Uses the same INEDX_DATA URL resource as getAdvTopic but reads only the hotList array
        // from the reply.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getHotSale", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // 热卖
                    ArrayList<HotSaleVO> hotSaleVOs = (ArrayList<HotSaleVO>) JSON
                            .parseArray(JSONUtils.getString(response, "hotList", null), HotSaleVO.class);

                    onIndexPageListener.getHotSaleCallBack(hotSaleVOs);

                } else { // 不是10000请求失败
                    onIndexPageListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null),resCode);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onIndexPageListener.onRequestFailed("error_connect", error.getMessage(),"500");
                }
            }
        }, new JoinUrl(context).join(R.string.INEDX_DATA), mParams);
    }

    @Override
    public void getArticleData(HashMap<String, String> mParams) {

        // Unlike the two requests above, this one targets the INEDX_ARTICLE_DATA resource and
        // reads the articleList array.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getArticleData", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // 热点资讯
                    ArrayList<ArticleVO> articleVOs = (ArrayList<ArticleVO>) JSON
                            .parseArray(JSONUtils.getString(response, "articleList", null), ArticleVO.class);
                    onIndexPageListener.getArticleCallBack(articleVOs);

                } else { // 不是10000请求失败
                    onIndexPageListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null),resCode);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onIndexPageListener.onRequestFailed("error_connect", error.getMessage(),"500");
                }
            }
        }, new JoinUrl(context).join(R.string.INEDX_ARTICLE_DATA), mParams);
    }

    @Override
    public void geetTopicListData(HashMap<String, String> mParams) {
        // Reports to onTopicListener, so the instance must have come from the OnTopicListener
        // constructor.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("geetTopicListData", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The list lives under the topicVoList key, not topicList as in getAdvTopic.
                    ArrayList<TopicListVO> topicListVOs = (ArrayList<TopicListVO>) JSON.parseArray(
                            JSONUtils.getString(response, "topicVoList", null), TopicListVO.class);

                    onTopicListener.getTopicListCallBack(topicListVOs);

                } else { // 不是10000请求失败
                    onTopicListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null),resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    onTopicListener.onRequestFailed("error_connect", error.getMessage(),"500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_TOPIC_LIST), mParams);
    }


}
