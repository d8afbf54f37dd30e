/*
 * Holds one delivery address as fastjson builds it from the "address" and "addressList" fields of
 * the address responses, filling each property by key through its getter/setter pair. Identifiers
 * are boxed Long values, so a key missing from the JSON leaves them null, while isdefault is a
 * primitive int that starts at 0.
 */
package com.ixmeza.ybg_app.model.site.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class SiteVO extends BaseVO {
    private String address;
    /**
     * The location ids are Long rather than long, so an id the server omits stays null instead of
     * becoming 0.
     */
    private Long cityid;
    private Long countryid;
    private Long countyid;
    /**
     * Boxed, so it stays null until fastjson or a caller sets it.
     */
    private Long id;
    /**
     * Primitive, unlike the other numeric fields, so it cannot be null: a missing JSON key and an
     * explicit 0 look the same to callers.
     */
    private int isdefault;
    private String linkman;
    private Long memberid;
    private String mobile;
    private Long provinceid;
    private String region;
    private Long streetid;
    private String telephone;
    private String treePath;
    private String zipcode;

    /**
     * Text fields are wrapped in single quotes and ids are not, so nulls print differently, e.g.
     * address='null' but cityid=null.
     */
    @Override
    public String toString() {
        return "SiteVO{" +
                "address='" + address + '\'' +
                ", cityid=" + cityid +
                ", countryid=" + countryid +
                ", countyid=" + countyid +
                ", id=" + id +
                ", isdefault=" + isdefault +
                ", linkman='" + linkman + '\'' +
                ", memberid=" + memberid +
                ", mobile='" + mobile + '\'' +
                ", provinceid=" + provinceid +
                ", region='" + region + '\'' +
                ", streetid=" + streetid +
                ", telephone='" + telephone + '\'' +
                ", treePath='" + treePath + '\'' +
                ", zipcode='" + zipcode + '\'' +
                '}';
    }

    public String getAddress() {
        return address;
    }

    /**
     * fastjson fills each property through its public setter, so renaming a setter changes which
     * JSON key populates the field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCityid() {
        return cityid;
    }

    public void setCityid(Long cityid) {
        this.cityid = cityid;
    }

    public Long getCountryid() {
        return countryid;
    }

    public void setCountryid(Long countryid) {
        this.countryid = countryid;
    }

    public Long getCountyid() {
        return countyid;
    }

    public void setCountyid(Long countyid) {
        this.countyid = countyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public Long getMemberid() {
        return memberid;
    }

    public void setMemberid(Long memberid) {
        this.memberid = memberid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(Long provinceid) {
        this.provinceid = provinceid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Long getStreetid() {
        return streetid;
    }

    public void setStreetid(Long streetid) {
        this.streetid = streetid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTreePath() {
        return treePath;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
