/*
 * Declares one request for logistics data, driven by a map of string parameters.
 */
package com.ixmeza.ybg_app.model.logistics;

import java.util.HashMap;

public interface LogisticsModel {
	public void getLogisticsBySite(HashMap<String, String> mParams);
}
