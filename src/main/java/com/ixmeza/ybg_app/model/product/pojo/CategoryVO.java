/*
 * Plain holder of a category that nests: each CategoryVO may hold further CategoryVO objects in
 * childrenVoList, so one type serves every level of the tree.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

/**
 * A category; a group carries its children in childrenVoList.
 */
public class CategoryVO extends BaseVO {

    private Long id;//主键
    private String name;//名称
    private String imgPath;//图片地址
    /**
     * Declared as ArrayList rather than List, so the setter needs that concrete type; it stays
     * null until set.
     */
    private ArrayList<CategoryVO> childrenVoList;//子分类

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public ArrayList<CategoryVO> getChildrenVoList() {
        return childrenVoList;
    }

    public void setChildrenVoList(ArrayList<CategoryVO> childrenVoList) {
        this.childrenVoList = childrenVoList;
    }
}
