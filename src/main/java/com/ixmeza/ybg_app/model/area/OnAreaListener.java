/*
 * A callback for an area lookup. It receives the list of areas on success or a failure message
 * otherwise.
 */
package com.ixmeza.ybg_app.model.area;

import com.ixmeza.ybg_app.model.area.pojo.Area;

import java.util.List;

/**
 * <b> 地址信息监听接口 <b>
 */
public interface OnAreaListener {
	void onAreaResult(List<Area> areas);
	void onFailed(String failed);
}
