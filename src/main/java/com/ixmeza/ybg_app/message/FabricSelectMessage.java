/*
 * Carries one fabric selection as plain data: an int fabricSuper, a fabric class value object and
 * a fabric value object. Each field has a getter and setter, with no checks or logic, so any
 * combination, including nulls, can be set.
 */
package com.ixmeza.ybg_app.message;

import com.ixmeza.ybg_app.model.product.pojo.FabricClassVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;

public class FabricSelectMessage {
	private int fabricSuper;
	private FabricClassVO fabricClassVO;
	private FabricVO fabricVO;
	
	public int getFabricSuper() {
		return fabricSuper;
	}
	public void setFabricSuper(int fabricSuper) {
		this.fabricSuper = fabricSuper;
	}
	public FabricClassVO getFabricClassVO() {
		return fabricClassVO;
	}
	public void setFabricClassVO(FabricClassVO fabricClassVO) {
		this.fabricClassVO = fabricClassVO;
	}
	public FabricVO getFabricVO() {
		return fabricVO;
	}
	public void setFabricVO(FabricVO fabricVO) {
		this.fabricVO = fabricVO;
	}
	
}
