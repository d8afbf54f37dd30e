/*
 * Plain holder of one logistics company: id, name, phone and address, each with a getter and
 * setter.
 */
package com.ixmeza.ybg_app.model.logistics.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * A logistics company, from logistList or typed in by the member.
 */
public class LogisticsVO extends BaseVO {

    /**
     * id is a Long, so a company typed in by the member rather than picked from the list can leave
     * it null.
     */
    private Long id;//主键
    private String lname;//公司名称
    private String lphone;//电话
    private String laddress;//地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLphone() {
        return lphone;
    }

    public void setLphone(String lphone) {
        this.lphone = lphone;
    }

    public String getLaddress() {
        return laddress;
    }

    public void setLaddress(String laddress) {
        this.laddress = laddress;
    }
}
