/*
 * Cart operations started with a string parameter map; none returns a value, and results come back
 * through OnTrolleyListener.
 */
package com.ixmeza.ybg_app.model.trollery;

import java.util.HashMap;

public interface TrolleyModel {
    /**
     * 请求购物车列表
     */
    void getTrollery(HashMap<String,String> mParams);

    /**
     * 编辑购物车
     */
    void editTrollery(HashMap<String,String> mParams);

    /**
     * 删除购物车
     */
    void deleteTrollery(HashMap<String,String> mParams);

    /**
     * 清空购物车
     */
    void deleteAllTrollery(HashMap<String,String> mParams);
}
