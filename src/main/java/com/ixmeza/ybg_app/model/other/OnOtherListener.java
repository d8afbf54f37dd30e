/*
 * Callback contract that receives a parsed list of company telephone records, with the failure
 * callbacks inherited from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.other;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.other.pojo.CompanyTelVO;

import java.util.ArrayList;

public interface OnOtherListener extends OnBaseListener {
    void getCompTelCallBack(ArrayList<CompanyTelVO> result);
}
