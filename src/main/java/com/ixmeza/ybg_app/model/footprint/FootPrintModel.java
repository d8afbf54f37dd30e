/*
 * Declares fetching the footprint list and clearing all footprints, both driven by request
 * parameters.
 */
package com.ixmeza.ybg_app.model.footprint;

import java.util.HashMap;

public interface FootPrintModel {

	void getFootPrintList(final HashMap<String, String> mParams);
	
	void cleanAllFootPrint(final HashMap<String, String> mParams);
}
