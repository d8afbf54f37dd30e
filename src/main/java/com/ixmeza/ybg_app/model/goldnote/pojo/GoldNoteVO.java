/*
 * Holds one gold note record as plain fields with getters and setters, extending BaseVO. Nothing
 * here validates or converts values, and toString prints all eight fields.
 */
package com.ixmeza.ybg_app.model.goldnote.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class GoldNoteVO extends BaseVO {

	private int amount;//黄金福利单金额, 例15;
	/**
	 * Due date held as text; this class does no parsing and no check against dueperiod.
	 */
	private String duedateStr;
	private int dueperiod;//有效期, 单位月
	private String giftname;//同商品名称
	private String gifttype;//冗余, 同typeid
	/**
	 * Boxed Long, so unlike the int fields it can be null when no value was set.
	 */
	private Long id;//冗余ID  pkid
	private String sizetype;//尺寸型号
	private int stock;//冗余


	/**
	 * Strings are wrapped in single quotes while numbers and id are not, so a null id prints as
	 * id=null.
	 */
	@Override
	public String toString() {
		return "GoldNoteVO{" +
				"amount=" + amount +
				", duedateStr='" + duedateStr + '\'' +
				", dueperiod=" + dueperiod +
				", giftname='" + giftname + '\'' +
				", gifttype='" + gifttype + '\'' +
				", id=" + id +
				", sizetype='" + sizetype + '\'' +
				", stock=" + stock +
				'}';
	}

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public String getDuedateStr() {
		return duedateStr;
	}
	public void setDuedateStr(String duedateStr) {
		this.duedateStr = duedateStr;
	}

	public int getDueperiod() {
		return dueperiod;
	}
	public void setDueperiod(int dueperiod) {
		this.dueperiod = dueperiod;
	}
	public String getGiftname() {
		return giftname;
	}
	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}
	public String getGifttype() {
		return gifttype;
	}
	public void setGifttype(String gifttype) {
		this.gifttype = gifttype;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSizetype() {
		return sizetype;
	}
	public void setSizetype(String sizetype) {
		this.sizetype = sizetype;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}




}
