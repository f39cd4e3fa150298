package com.tellaza.speektotext.bean;

/**
 * An order placed on the backend. outTradeNo identifies it for later queries; the WeChat fields
 * fill a PayReq, and body is the order string handed to Alipay.
 */
public class WxOrder {
    private String outTradeNo;

    private String appId;

    private String partnerId;

    private String prepayId;

    private String packageValue;

    private String nonceStr;

    private String timeStamp;

    private String sign;

    private String body;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getBody() {
        return body;
    }
}
