package com.galrelio.bean;

/** 拼团分享的邀请人：手机号和团用户 id */
public class InviterInfoBean {
    private String phone;
    private String ent;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEnt() {
        return ent;
    }

    public void setEnt(String ent) {
        this.ent = ent;
    }
}
