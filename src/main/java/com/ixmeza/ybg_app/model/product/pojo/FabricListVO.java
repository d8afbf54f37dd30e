/*
 * Plain holder of a fabric's id and name; the id is a Long, so it stays null until set.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One entry of fabricList from FABRIC_GET_PAGE_LIST.
 */
public class FabricListVO extends BaseVO {

    private Long id;//主键
    private String name;//名称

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
}
