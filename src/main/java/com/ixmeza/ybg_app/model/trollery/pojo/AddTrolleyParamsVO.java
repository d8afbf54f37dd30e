/*
 * Bare public String fields, quantity included, with no checks; callers read and write them
 * directly.
 */
package com.ixmeza.ybg_app.model.trollery.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class AddTrolleyParamsVO extends BaseVO {

    public String quantity;

    public String code;

    public String colorId;


    public String productCode;

    public String pot;
    public String printside;
    public String flowercolorid;
    public String fabricid;
    public String productid;

}
