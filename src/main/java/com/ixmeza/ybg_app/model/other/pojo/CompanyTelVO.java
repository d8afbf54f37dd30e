/*
 * Plain holder of a phone number and its description, both strings with a getter and setter each;
 * there is no id.
 */
package com.ixmeza.ybg_app.model.other.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One company phone number (companyTelVOList).
 */
public class CompanyTelVO extends BaseVO {

    private String description;//说明
    private String value;//号码

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
