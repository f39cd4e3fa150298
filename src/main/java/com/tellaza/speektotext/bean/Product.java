/*
 * Mutable bean for a purchasable product: numeric ids and types, a name, a day count pday, a
 * status and sort value, a ctime string, and prices kept as Strings so no arithmetic or rounding
 * happens here. Unset ints read as 0 and unset Strings as null. isSelect changes only through
 * setSelect and is never derived from the other fields.
 */
package com.tellaza.speektotext.bean;

public class Product {
    private int id;

    private int sid;

    private int spId;

    private int scId;

    private int appType;

    private int smType;

    private String pname;

    private int pday;

    private int status;

    private int sort;

    private String ctime;

    /**
     * The subPrice accessors sit above the field they use; they store and return the String
     * unchanged, null until set.
     */
    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    // 是否选中标志（前端用+自己传值）
    private boolean isSelect;
    // 月卡默认价格
    private String pprice;
    // 月卡升级连续包月价格
    private String lpPrice;

    /**
     * Kept as a String; null until set, and nothing here checks it against id or spId.
     */
    private String iosProductId;

    private String subPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public int getScId() {
        return scId;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getSmType() {
        return smType;
    }

    public void setSmType(int smType) {
        this.smType = smType;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPday() {
        return pday;
    }

    public void setPday(int pday) {
        this.pday = pday;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * The pair isSelect/setSelect follows JavaBean naming for a boolean property called select,
     * not isSelect, which matters to any tool that maps properties by accessor names.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPprice() {
        return pprice;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public String getLpPrice() {
        return lpPrice;
    }

    public void setLpPrice(String lpPrice) {
        this.lpPrice = lpPrice;
    }

    public String getIosProductId() {
        return iosProductId;
    }

    public void setIosProductId(String iosProductId) {
        this.iosProductId = iosProductId;
    }
}
