/*
 * Groups a list of trolley items with their count, a total price as a Double and as text, and a
 * list of item ids. Every field is set separately and none is derived from the list, so callers
 * must keep them consistent.
 */
package com.ixmeza.ybg_app.model.trollery.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

public class TrolleyVO extends BaseVO {

    private ArrayList<TrolleyItemVO> selectedTrolleyList; // 已添加购物车的集合
    /**
     * Not computed from selectedTrolleyList.size(); it holds only what setSelectedTrolleyAmount
     * stored.
     */
    private int selectedTrolleyAmount;
    private Double selectedTrolleyTotalPrice;
    private String totalPriceStr;
    private ArrayList<Long> selectedTrolleyIdList;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<Long> getSelectedTrolleyIdList() {
        return selectedTrolleyIdList;
    }

    public void setSelectedTrolleyIdList(ArrayList<Long> selectedTrolleyIdList) {
        this.selectedTrolleyIdList = selectedTrolleyIdList;
    }

    public String getTotalPriceStr() {
        return totalPriceStr;
    }

    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

    public ArrayList<TrolleyItemVO> getSelectedTrolleyList() {
        return selectedTrolleyList;
    }

    public void setSelectedTrolleyList(ArrayList<TrolleyItemVO> selectedTrolleyList) {
        this.selectedTrolleyList = selectedTrolleyList;
    }

    public int getSelectedTrolleyAmount() {
        return selectedTrolleyAmount;
    }

    public void setSelectedTrolleyAmount(int selectedTrolleyAmount) {
        this.selectedTrolleyAmount = selectedTrolleyAmount;
    }

    public Double getSelectedTrolleyTotalPrice() {
        return selectedTrolleyTotalPrice;
    }

    public void setSelectedTrolleyTotalPrice(Double selectedTrolleyTotalPrice) {
        this.selectedTrolleyTotalPrice = selectedTrolleyTotalPrice;
    }
}
