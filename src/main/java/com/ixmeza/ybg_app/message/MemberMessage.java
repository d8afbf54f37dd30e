/*
 * Carries a single flag telling whether the "mine" screen should refresh.
 */
package com.ixmeza.ybg_app.message;

public class MemberMessage {
	private boolean isRefreshMineInfo;//是否刷新我的界面

	public boolean isRefreshMineInfo() {
		return isRefreshMineInfo;
	}

	public void setRefreshMineInfo(boolean isRefreshMineInfo) {
		this.isRefreshMineInfo = isRefreshMineInfo;
	}
}
