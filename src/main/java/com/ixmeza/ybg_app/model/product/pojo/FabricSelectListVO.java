/*
 * Plain holder of a tab: a name and its fabric classes, which in turn hold fabrics, giving a
 * three-level tree of tab, class and fabric.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

/**
 * A fabric category tab with its classes.
 */
public class FabricSelectListVO extends BaseVO {

    private String name;//名称
    private List<FabricClassVO> children;//面料类别

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FabricClassVO> getChildren() {
        return children;
    }

    public void setChildren(List<FabricClassVO> children) {
        this.children = children;
    }
}
