/*
 * Plain holder of one article summary: id, title, summary text and a logo picture url, each with a
 * getter and setter.
 */
package com.ixmeza.ybg_app.model.index.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One article of articleList.
 */
public class ArticleVO extends BaseVO {

    private Long id;//主键
    private String title;//标题
    private String summary;//摘要
    /**
     * logo holds a picture address, not a name; the id is a Long, so it stays null until set.
     */
    private String logo;//图片地址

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
