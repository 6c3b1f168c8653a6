package com.jalrotro.baoduoduo.vo;

/**
 * The bank a card number belongs to.
 */
public class BankCardVo {
    private String bankId;
    private String bankName;

    /**
     * Both getters give "" for a missing field.
     */
    public String getBankId() {
        return bankId == null ? "" : bankId;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }
}
