/*
 * Holds a single entry with a colour code, id, image path, marketable flag and an orders number,
 * with getters, setters and a toString. Values are stored and returned unchanged; id stays null
 * and orders stays 0 until set.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class FlowerVO extends BaseVO {
	private String colorcode;
	private Long id;
	private String imagefullpath;
	private boolean ismarketable;
	private int orders;

	/**
	 * Prints each field in declaration order and quotes the two Strings; id 7 gives "id=7", and an
	 * unset imagefullpath gives "imagefullpath='null'".
	 */
	@Override
	public String toString() {
		return "FlowerVO{" +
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
