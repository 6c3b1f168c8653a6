/*
 * Describes an order: string fields come back as an empty string instead of null, the list field
 * comes back as an empty list, and getLendAmount works out a figure from the penalty and per-pay
 * amounts when no lend amount is held. marketInfo and the int status are returned as stored, so
 * marketInfo can be null and status reads 0 until set.
 */
package com.jalrotro.baoduoduo.vo;

import com.jalrotro.baoduoduo.util.DecimalUtil;
import com.jalrotro.baoduoduo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderVo {
    private int status;
    private String id;
    private String dateTime;
    private String deviceModel;
    private String statusStr;
    private String perPayMoney;
    private String penaltyAmount;
    private String userCardCode;
    private String userCardType;
    private List<LogisticsVo> historyList;
    private String loanEndTime;
    private CheckBorrowVo marketInfo;
    /**
     * Starts as an empty string and no setter in this class changes it, so getLendAmount takes its
     * fallback unless the field is filled by other means.
     */
    private String lendAmount = "";

    /**
     * Returns lendAmount when StringUtils.isEmpty reports it non-empty; otherwise it passes
     * getPenaltyAmount() and then getPerPayMoney() to DecimalUtil.add2, both null-safe, so unset
     * amounts arrive as empty strings.
     */
    public String getLendAmount() {
        if (!StringUtils.isEmpty(lendAmount)) {
            return lendAmount;
        }
        return DecimalUtil.add2(getPenaltyAmount(), getPerPayMoney());
    }

    public CheckBorrowVo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(CheckBorrowVo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public String getLoanEndTime() {
        return loanEndTime == null ? "" : loanEndTime;
    }

    public void setLoanEndTime(String loanEndTime) {
        this.loanEndTime = loanEndTime;
    }

    /**
     * A null historyList yields a fresh empty list that is not kept, so adding to it does not
     * change this order.
     */
    public List<LogisticsVo> getHistoryList() {
        if (historyList == null) {
            return new ArrayList<>();
        }
        return historyList;
    }

    public void setHistoryList(List<LogisticsVo> historyList) {
        this.historyList = historyList;
    }

    public String getUserCardType() {
        return userCardType == null ? "" : userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public String getUserCardCode() {
        return userCardCode == null ? "" : userCardCode;
    }

    public void setUserCardCode(String userCardCode) {
        this.userCardCode = userCardCode;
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

    public String getStatusStr() {
        return statusStr == null ? "" : statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getDeviceModel() {
        return deviceModel == null ? "" : deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateTime() {
        return dateTime == null ? "" : dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
