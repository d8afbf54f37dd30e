/*
 * Plain holder of a refresh flag and a fabric id; the flag starts false and the id null until a
 * setter runs.
 */
package com.ixmeza.ybg_app.message;

/**
 * Asks the product web pages to reload, for the fabric with fabricId.
 */
public class ProductWebRefreshMessage {
	private boolean isRefresh;
	private Long fabricId;

	public boolean isRefresh() {
		return isRefresh;
	}
	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}
	public Long getFabricId() {
		return fabricId;
	}
	public void setFabricId(Long fabricId) {
		this.fabricId = fabricId;
	}
}
