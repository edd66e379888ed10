package com.galrelio.bean;

/** 邀请的用户 */
public class InviteListBean {
    private String phone;
    private String inviteTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }
}
