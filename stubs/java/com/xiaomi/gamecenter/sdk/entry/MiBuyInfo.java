/*
 * Stand-in for the Xiaomi game SDK's MiBuyInfo: what to buy and the app's own order id.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

    private String productCode;
    private int quantity;
    private String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
