/*
 * Holds the same five fields as FlowerVO with the same accessors, but as a separate type, so a
 * MainFlowerVO cannot be used where a FlowerVO is expected unless each field is copied. Setters
 * store values unchanged; id stays null and orders stays 0 until set.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class MainFlowerVO extends BaseVO {
	private String colorcode;
	private Long id;
	private String imagefullpath;
	private boolean ismarketable;
	private int orders;

	/**
	 * Same format as FlowerVO's toString except for the "MainFlowerVO{" prefix, which keeps the
	 * two types apart in printed output.
	 */
	@Override
	public String toString() {
		return "MainFlowerVO{" +
				"colorcode='" + colorcode + '\'' +
				", id=" + id +
				", imagefullpath='" + imagefullpath + '\'' +
				", ismarketable=" + ismarketable +
				", orders=" + orders +
				'}';
	}

	public String getColorcode() {
		return colorcode;
	}

	public void setColorcode(String colorcode) {
		this.colorcode = colorcode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImagefullpath() {
		return imagefullpath;
	}

	public void setImagefullpath(String imagefullpath) {
		this.imagefullpath = imagefullpath;
	}

	public boolean isIsmarketable() {
		return ismarketable;
	}

	public void setIsmarketable(boolean ismarketable) {
		this.ismarketable = ismarketable;
	}

	public int getOrders() {
		return orders;
	}

	public void setOrders(int orders) {
		this.orders = orders;
	}


}
