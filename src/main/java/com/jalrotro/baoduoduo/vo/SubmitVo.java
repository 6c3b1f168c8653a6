/*
 * Holds several string values, each initialized to an empty string; the getters still map null to
 * an empty string because the setters store null as given.
 */
package com.jalrotro.baoduoduo.vo;

import com.jalrotro.baoduoduo.util.DecimalUtil;
import com.jalrotro.baoduoduo.util.StringUtils;

public class SubmitVo {
    private String equipmentName = "";
    //罚息
    private String penaltyAmount = "";
    private String perPayMoney = "";
    private String performanceDay = "";

    private String userCardCode = "";
    private String userCardName = "";

    /**
     * No setter exists for this field, so it stays empty and getLendAmount uses its fallback
     * unless the field is assigned by other means.
     */
    private String lendAmount = "";

    public String getEquipmentName() {
        return equipmentName == null ? "" : equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getPenaltyAmount() {
        return penaltyAmount == null ? "" : penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPerPayMoney() {
        return perPayMoney == null ? "" : perPayMoney;
    }

    public void setPerPayMoney(String perPayMoney) {
        this.perPayMoney = perPayMoney;
    }

    public String getPerformanceDay() {
        return performanceDay == null ? "" : performanceDay;
    }

    public void setPerformanceDay(String performanceDay) {
        this.performanceDay = performanceDay;
    }

    public String getUserCardCode() {
        return userCardCode == null ? "" : userCardCode;
    }

    public void setUserCardCode(String userCardCode) {
        this.userCardCode = userCardCode;
    }

    public String getUserCardName() {
        return userCardName == null ? "" : userCardName;
    }

    public void setUserCardName(String userCardName) {
        this.userCardName = userCardName;
    }

    /**
     * Returns lendAmount if StringUtils.isEmpty says it has content; otherwise it passes the
     * null-safe penalty and per-pay amounts, in that order, to DecimalUtil.add2, so two unset
     * amounts reach it as empty strings.
     */
    public String getLendAmount( ) {
        if (!StringUtils.isEmpty(lendAmount)) {
            return lendAmount;
        }
        return DecimalUtil.add2(getPenaltyAmount(), getPerPayMoney());
    }
}
