/*
 * Two request operations, each taking its query parameters as a String-to-String map.
 */
package com.ixmeza.ybg_app.model.sigin;

import java.util.HashMap;

public interface SiginModel {
    void todaySigin(HashMap<String,String> mParams);
    void getSiginList(HashMap<String,String> mParams);
}
