package com.ixmeza.ybg_app.model.fontsearch;

import java.io.Serializable;

/**
 * Serializable bean whose fields are all nullable objects, including the boxed id.
 */
public class Flower implements Serializable {

    /**
     * Changing this value makes previously serialized Flower instances fail to deserialize.
     */
    private static final long serialVersionUID = -3303665970306672853L;

    private Long id;
    private String imagefullpath;
    private String productname;
    private String colorcode;

    public String getColorcode() {
        return colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the imagefullpath
     */
    public String getImagefullpath() {
        return imagefullpath;
    }

    /**
     * @param imagefullpath
     *            the imagefullpath to set
     */
    public void setImagefullpath(String imagefullpath) {
        this.imagefullpath = imagefullpath;
    }

    /**
     * @return the productname
     */
    public String getProductname() {
        return productname;
    }

    /**
     * @param productname
     *            the productname to set
     */
    public void setProductname(String productname) {
        this.productname = productname;
    }

}
