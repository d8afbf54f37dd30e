/*
 * Plain holder of a fabric class: its name and the list of FabricVO entries in it, read and
 * written through getters and setters, both null until set.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

/**
 * A fabric class with its fabrics.
 */
public class FabricClassVO extends BaseVO {

    private String name;//名称
    private List<FabricVO> fabricSimpleList;//面料

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FabricVO> getFabricSimpleList() {
        return fabricSimpleList;
    }

    public void setFabricSimpleList(List<FabricVO> fabricSimpleList) {
        this.fabricSimpleList = fabricSimpleList;
    }
}
