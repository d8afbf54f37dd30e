/*
 * Plain holder of one topic: id, title, picture url and the address of its detail page, each with
 * a getter and setter.
 */
package com.ixmeza.ybg_app.model.index.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One topic picture; passed on as "topic_vo" to TopicDetailWebActivity.
 */
public class TopicVO extends BaseVO {

    private Long id;//主键
    private String title;//标题
    /**
     * imageurls is a single String; no parsing or splitting of it happens in this class.
     */
    private String imageurls;//图片地址
    private String link;//详情页地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurls() {
        return imageurls;
    }

    public void setImageurls(String imageurls) {
        this.imageurls = imageurls;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
