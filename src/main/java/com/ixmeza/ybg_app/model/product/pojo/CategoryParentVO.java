/*
 * Plain holder of a top-level category: id, key, display name and its list of second-level
 * categories.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

/**
 * A top-level category with its groups in data.
 */
public class CategoryParentVO extends BaseVO {

    private Long id;//主键
    private String key;//标识, 例PURE_FABRIC
    private String value;//名称
    /**
     * data has no default, so it stays null until set; each CategoryVO in it can carry its own
     * children.
     */
    private List<CategoryVO> data;//二级分类

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<CategoryVO> getData() {
        return data;
    }

    public void setData(List<CategoryVO> data) {
        this.data = data;
    }
}
