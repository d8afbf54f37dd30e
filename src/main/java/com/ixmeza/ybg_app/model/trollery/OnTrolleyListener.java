/*
 * Callbacks the cart model uses to report results: the whole cart as one TrolleyVO, a success flag
 * for each change, and, after an edit, the total price as a string.
 */
package com.ixmeza.ybg_app.model.trollery;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyVO;

public interface OnTrolleyListener extends OnBaseListener {

    /**
     * 添加购物车监听器
     */
    void addTrolleryCallBack(boolean flag);

    /**
     * 编辑购物车监听器（编辑、删除）
     * @param selectedTotalPriceStr 总价
     */
    void editTrolleryCallBack(boolean flag, String selectedTotalPriceStr);

    /**
     * 获取购物车列表回调
     */
    void getTrollery(TrolleyVO trolleyVO);

    /**
     * 移除购物车
     */
    void deleteTrolleryCallBack(boolean flag);

    /**
     * 移除所有购物车
     */
    void deleteAllTrolleryCallBack(boolean flag);
}
