/*
 * Plain holder of one banner: the picture url, the tap action and the link that action may open.
 */
package com.ixmeza.ybg_app.model.index.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One home banner of advertList. A tap opens link when action is "link".
 */
public class AdvertVO extends BaseVO {

    private String imageUrl;//图片地址
    /**
     * action is kept as raw text with no check, so an unknown value is stored as given.
     */
    private String action;//点击动作, link: 打开链接
    private String link;//链接地址

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
