/*
 * Carries two independent flags: whether to refresh, and whether to refresh the angle tip. It has
 * no shared instance, so each object keeps its own values.
 */
package com.ixmeza.ybg_app.message;

public class TrolleyMessage {

	private boolean isRefresh;
	private boolean isRefreshAngleTip;

	public boolean isRefreshAngleTip() {
		return isRefreshAngleTip;
	}

	public void setRefreshAngleTip(boolean isRefreshAngleTip) {
		this.isRefreshAngleTip = isRefreshAngleTip;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

}
