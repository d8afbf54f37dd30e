/*
 * Receives the parsed logistics list on success; failures arrive through onRequestFailed,
 * inherited from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.logistics;

import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

import java.util.List;

/**
 * 物流 接口
 *
 */
public interface OnLogisticsListener extends OnBaseListener {

	public void getLogisticsCallBack(List<LogisticsVO> logisticsVOs);

}
