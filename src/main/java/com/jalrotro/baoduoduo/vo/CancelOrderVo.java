/*
 * Holds money amounts for cancelling an order as strings, with getters that turn null into an
 * empty string; getTotalMoney works out its value on each call instead of returning the stored
 * totalMoney.
 */
package com.jalrotro.baoduoduo.vo;

import com.jalrotro.baoduoduo.util.DecimalUtil;

public class CancelOrderVo {
    private String perPayMoney;
    private String penaltyAmount;
    private String lateMoney;
    private String totalMoney;

    /**
     * Passes the null-safe perPayMoney and penaltyAmount values to DecimalUtil.add2, so an unset
     * amount arrives as an empty string; lateMoney plays no part in the result.
     */
    public String getTotalMoney() {
        return DecimalUtil.add2(getPerPayMoney(), getPenaltyAmount());
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPerPayMoney() {
        return perPayMoney == null ? "" : perPayMoney;
    }

    public void setPerPayMoney(String perPayMoney) {
        this.perPayMoney = perPayMoney;
    }

    public String getPenaltyAmount() {
        return penaltyAmount == null ? "" : penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getLateMoney() {
        return lateMoney == null ? "" : lateMoney;
    }

    public void setLateMoney(String lateMoney) {
        this.lateMoney = lateMoney;
    }
}
