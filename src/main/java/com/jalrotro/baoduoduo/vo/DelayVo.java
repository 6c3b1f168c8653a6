/*
 * Carries a renewal day and a renewal money value as strings; each getter returns an empty string
 * when its field was never set or was set to null.
 */
package com.jalrotro.baoduoduo.vo;

public class DelayVo {
    private String renewalDay;
    private String renewalMoney;

    public String getRenewalDay() {
        return renewalDay == null ? "" : renewalDay;
    }

    public void setRenewalDay(String renewalDay) {
        this.renewalDay = renewalDay;
    }

    public String getRenewalMoney() {
        return renewalMoney == null ? "" : renewalMoney;
    }

    public void setRenewalMoney(String renewalMoney) {
        this.renewalMoney = renewalMoney;
    }
}
