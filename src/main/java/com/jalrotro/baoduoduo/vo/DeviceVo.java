package com.jalrotro.baoduoduo.vo;

import com.jalrotro.baoduoduo.util.StringUtils;

/**
 * A borrowing tier (device combo). The amount is kept as text, as the server and the home page
 * set it, and read as a whole number.
 */
public class DeviceVo {
    private String id;
    private String moneyAmount;
    private int moneyDay;
    private String interest;
    private boolean belong;
    private String comboName;
    private String memory;
    private String degree;
    private String priceUrl;

    /**
     * The no-argument constructor serves Gson, and tiers built by hand through the setters.
     */
    public DeviceVo() {
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /** 0 when no amount is set. */
    public int getMoneyAmount() {
        // Parsed as a double, then truncated: "1500.00" gives 1500 and "99.9" gives 99.
        // Non-numeric text throws NumberFormatException.
        return StringUtils.isEmpty(moneyAmount) ? 0 : (int) Double.parseDouble(moneyAmount);
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public int getMoneyDay() {
        // 0 when the field is missing from the JSON.
        return moneyDay;
    }

    public void setMoneyDay(int moneyDay) {
        this.moneyDay = moneyDay;
    }

    public String getInterest() {
        return interest == null ? "" : interest;
    }

    public boolean isBelong() {
        return belong;
    }

    public String getComboName() {
        return comboName == null ? "" : comboName;
    }

    public String getMemory() {
        return memory == null ? "" : memory;
    }

    public String getDegree() {
        return degree == null ? "" : degree;
    }

    public String getPriceUrl() {
        return priceUrl == null ? "" : priceUrl;
    }
}
