package com.tellaza.speektotext.bean;

/**
 * The account as the backend returns it. memberStatus 1 means VIP until expireTime
 * ("yyyy-MM-dd HH:mm:ss"); a non-VIP account has an empty expireTime.
 */
public class User {
    private String soleMark;

    private int status;

    private int surplusNum;

    private int memberStatus;

    private String expireTime;

    public String getSoleMark() {
        return soleMark;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
