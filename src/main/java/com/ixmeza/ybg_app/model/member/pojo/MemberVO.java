/*
 * Plain holder of one member's profile: id, nickname, real name, phone, birthday text, avatar url
 * and points. fastjson turns it to JSON and back through these getters and setters in
 * YbgUtils.serialize and deSerialization, so renaming an accessor changes the key in the stored
 * text.
 */
package com.ixmeza.ybg_app.model.member.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * 会员信息。Stored in "ybg_member" as member_obj_tip through YbgUtils.serialize.
 */
public class MemberVO extends BaseVO {

    private Long id;//主键
    private String username;//昵称
    private String truename;//真实姓名
    private String phoneno;//手机号, 未绑定时为空串
    private String birthdayStr;//生日, yyyy-MM-dd
    private String icon;//头像地址
    /**
     * integral is an int, so a member with no points, or a stored record without the field, reads
     * as 0.
     */
    private int integral;//积分

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
