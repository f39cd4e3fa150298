/*
 * Read-only switch flags: package-private int fields with no setters, exposed either as raw ints
 * or as booleans.
 */
package com.tellaza.speektotext.bean;

public class FunctionSwitch {

    int status;
    int wxSwitch;
    int wxpaySwitch;
    int alipaySwitch;
    int avdSwitch;
    int wxloginSwitch;//微信登陆开关切换
    String cname;
    String ctab;
    int paySwitch;//支付总开关

    public int getWxpaySwitch() {
        return wxpaySwitch;
    }

    int spId;
    int sid;
    int id;
    int expNum;
    String qqs;

    public int getAlipaySwitch() {
        return alipaySwitch;
    }

    public int getAvdSwitch() {
        return avdSwitch;
    }

    /**
     * Only the value 1 counts as on; an unset int defaults to 0, so it and any other number read
     * as off.
     */
    public boolean isWxloginSwitch() {
        return (wxloginSwitch == 1);
    }

    public boolean isWxSwitch() {
        return (wxpaySwitch == 1);
    }

    public boolean isAliSwitch() {
        return (alipaySwitch == 1);
    }
}
