/*
 * Stores an id, a computAmount string and five int fields as received; unlike most of these value
 * classes, its string getters can return null, and each int reads 0 until set.
 */
package com.jalrotro.baoduoduo.vo;

public class PerfectInfoStatusVo  {
    private String combosId;
    private String computAmount;
    private int isZhima;
    private int isVerified;
    private int isCard;
    private int isOperator;
    private int isPhone;

    /**
     * getId and setId read and write the combosId field; no accessor uses the name combosId
     * itself.
     */
    public String getId() {
        return combosId;
    }

    public void setId(String combosId) {
        this.combosId = combosId;
    }

    /**
     * Returned as stored, with no empty-string default.
     */
    public String getComputAmount() {
        return computAmount;
    }

    public void setComputAmount(String computAmount) {
        this.computAmount = computAmount;
    }

    public int getIsZhima() {
        return isZhima;
    }

    public void setIsZhima(int isZhima) {
        this.isZhima = isZhima;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public int getIsCard() {
        return isCard;
    }

    public void setIsCard(int isCard) {
        this.isCard = isCard;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }
}
