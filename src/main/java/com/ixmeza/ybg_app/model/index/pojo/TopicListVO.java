/*
 * Holds one entry of the list that geetTopicListData parses from the topicVoList array. Each entry
 * carries its own nested list of TopicVO images, along with a title, a status, a sequence number
 * and the creator's nickname.
 */
package com.ixmeza.ybg_app.model.index.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

public class TopicListVO extends BaseVO {

    private Long id;//主键
    private ArrayList<TopicVO> topicList;//图片topic
    private String title;//标题
    private String statues;//状态, 有效/无效
    /**
     * Plain int, so it reads 0 when never set; nothing here sorts by it.
     */
    private int orderno;//序号
    private String cruser;//创建人昵称

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ArrayList<TopicVO> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicVO> topicList) {
        this.topicList = topicList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getCruser() {
        return cruser;
    }

    public void setCruser(String cruser) {
        this.cruser = cruser;
    }


}
