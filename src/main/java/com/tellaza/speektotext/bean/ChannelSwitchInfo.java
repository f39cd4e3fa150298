/*
 * Mutable bean of channel settings: an id set (id, sid, spId), text fields, an expNum count, a run
 * of switch codes, a status and a ctime string, plus pageNum and pageSize beside them so one
 * object can also carry paging values. Every field is a boxed Integer or String, so anything never
 * set stays null rather than 0. Getters and setters store and return values as given, with no
 * checks or conversion.
 */
package com.tellaza.speektotext.bean;

public class ChannelSwitchInfo {
    /**
     * Paging values share the object with the record fields; nothing here bounds them, so null,
     * zero or negative numbers pass through unchanged.
     */
    private Integer pageNum;

    private Integer pageSize;

    private Integer id;

    private Integer sid;

    private Integer spId;

    private String cname;

    private String ctab;

    /**
     * A count held as Integer; no range is kept, and null means it was never set.
     */
    private Integer expNum;

    private String qqs;

    /**
     * The switch codes from here to helpSwitch are stored as raw Integers and given no meaning in
     * this class; code that unboxes one, as in getPaySwitch() == 1, throws NullPointerException
     * when it was never set.
     */
    private Integer paySwitch;

    private Integer wxSwitch;

    private Integer wxloginSwitch;

    private Integer wxpaySwitch;

    private Integer alipaySwitch;

    private Integer ttSwitch;

    private Integer avdSwitch;

    private Integer telSwitch;

    private Integer torSwitch;

    private Integer helpSwitch;

    private Integer status;

    /**
     * Creation time kept as a String; no format is parsed or enforced here.
     */
    private String ctime;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSpId() {
        return spId;
    }

    public void setSpId(Integer spId) {
        this.spId = spId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCtab() {
        return ctab;
    }

    public void setCtab(String ctab) {
        this.ctab = ctab;
    }

    public Integer getExpNum() {
        return expNum;
    }

    public void setExpNum(Integer expNum) {
        this.expNum = expNum;
    }

    public String getQqs() {
        return qqs;
    }

    public void setQqs(String qqs) {
        this.qqs = qqs;
    }

    public Integer getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(Integer paySwitch) {
        this.paySwitch = paySwitch;
    }

    public Integer getWxSwitch() {
        return wxSwitch;
    }

    public void setWxSwitch(Integer wxSwitch) {
        this.wxSwitch = wxSwitch;
    }

    public Integer getWxloginSwitch() {
        return wxloginSwitch;
    }

    public void setWxloginSwitch(Integer wxloginSwitch) {
        this.wxloginSwitch = wxloginSwitch;
    }

    public Integer getWxpaySwitch() {
        return wxpaySwitch;
    }

    public void setWxpaySwitch(Integer wxpaySwitch) {
        this.wxpaySwitch = wxpaySwitch;
    }

    public Integer getAlipaySwitch() {
        return alipaySwitch;
    }

    public void setAlipaySwitch(Integer alipaySwitch) {
        this.alipaySwitch = alipaySwitch;
    }

    public Integer getTtSwitch() {
        return ttSwitch;
    }

    public void setTtSwitch(Integer ttSwitch) {
        this.ttSwitch = ttSwitch;
    }

    public Integer getAvdSwitch() {
        return avdSwitch;
    }

    public void setAvdSwitch(Integer avdSwitch) {
        this.avdSwitch = avdSwitch;
    }

    public Integer getTelSwitch() {
        return telSwitch;
    }

    public void setTelSwitch(Integer telSwitch) {
        this.telSwitch = telSwitch;
    }

    public Integer getTorSwitch() {
        return torSwitch;
    }

    public void setTorSwitch(Integer torSwitch) {
        this.torSwitch = torSwitch;
    }

    public Integer getHelpSwitch() {
        return helpSwitch;
    }

    public void setHelpSwitch(Integer helpSwitch) {
        this.helpSwitch = helpSwitch;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * Like every setter here, accepts null and overwrites the previous value.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
