/*
 * Declares a single request for company telephone records, driven by string key-value parameters.
 */
package com.ixmeza.ybg_app.model.other;

import java.util.HashMap;

public interface OtherModel {
    void getCompanyTel(HashMap<String, String> params);
}
