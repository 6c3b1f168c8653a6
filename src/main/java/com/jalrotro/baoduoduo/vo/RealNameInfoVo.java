/*
 * Holds identity and personal details: text fields are returned with null turned into an empty
 * string, while several fields are stored as strings but read back as Integer by parsing them. The
 * three RadioVo lists are returned as an empty list when null. Setters store whatever string they
 * get, so a bad value only shows up when its getter runs.
 */
package com.jalrotro.baoduoduo.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RealNameInfoVo {
    private String id;
    /**
     * Kept as a string and parsed on read; the same holds for userEducation, userMarriage,
     * userProvince, userCity, userArea and lengthOfStay.
     */
    private String isVerified;
    private String cardCode;
    private String cardName;

    private String humanFaceImg;
    private String cardAntiImg;
    private String cardPositiveImg;

    private String userName;
    private String userCardNo;
    private String userEducation;
    private String userMarriage;

    private String userProvince;
    private String userCity;
    private String userArea;
    private String userAddress;

    private String lengthOfStay;

    /**
     * Each list getter below builds a new empty list when its field is null and does not store it,
     * so changes to that list are lost.
     */
    private List<RadioVo> lsList;
    private List<RadioVo> umList;
    private List<RadioVo> ueList;

    /**
     * Returns an empty string for a null cardCode; the other String getters here follow the same
     * rule.
     */
    public String getCardCode() {
        return cardCode == null ? "" : cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardName() {
        return cardName == null ? "" : cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give 0; "1" gives 1, while text
     * Integer.parseInt cannot read, such as "yes" or " 1", throws NumberFormatException.
     */
    public Integer getIsVerified() {
        return TextUtils.isEmpty(isVerified) ? 0 : Integer.parseInt(isVerified);
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHumanFaceImg() {
        return humanFaceImg == null ? "" : humanFaceImg;
    }

    public void setHumanFaceImg(String humanFaceImg) {
        this.humanFaceImg = humanFaceImg;
    }

    public String getCardAntiImg() {
        return cardAntiImg == null ? "" : cardAntiImg;
    }

    public void setCardAntiImg(String cardAntiImg) {
        this.cardAntiImg = cardAntiImg;
    }

    public String getCardPositiveImg() {
        return cardPositiveImg == null ? "" : cardPositiveImg;
    }

    public void setCardPositiveImg(String cardPositiveImg) {
        this.cardPositiveImg = cardPositiveImg;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCardNo() {
        return userCardNo == null ? "" : userCardNo;
    }

    public void setUserCardNo(String userCardNo) {
        this.userCardNo = userCardNo;
    }

    /**
     * Same parse rule as getIsVerified: empty or null maps to 0, so a result of 0 cannot tell an
     * unset value from a stored "0".
     */
    public Integer getUserEducation() {
        return TextUtils.isEmpty(userEducation) ? 0 : Integer.parseInt(userEducation);
    }

    public void setUserEducation(String userEducation) {
        this.userEducation = userEducation;
    }

    public Integer getUserMarriage() {
        return TextUtils.isEmpty(userMarriage) ? 0 : Integer.parseInt(userMarriage);
    }

    public void setUserMarriage(String userMarriage) {
        this.userMarriage = userMarriage;
    }

    /**
     * Parsed as an int, so "120" becomes 120, but a value past Integer.MAX_VALUE, such as
     * "3000000000", throws NumberFormatException.
     */
    public Integer getUserProvince() {
        return TextUtils.isEmpty(userProvince) ? 0 : Integer.parseInt(userProvince);
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public Integer getUserCity() {
        return TextUtils.isEmpty(userCity) ? 0 : Integer.parseInt(userCity);
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public Integer getUserArea() {
        return TextUtils.isEmpty(userArea) ? 0 : Integer.parseInt(userArea);
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserAddress() {
        return userAddress == null ? "" : userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Uses the same empty-to-0 rule and throws NumberFormatException on non-numeric text.
     */
    public Integer getLengthOfStay() {
        return TextUtils.isEmpty(lengthOfStay) ? 0 : Integer.parseInt(lengthOfStay);
    }

    public void setLengthOfStay(String lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public List<RadioVo> getUmList() {
        if (umList == null) {
            return new ArrayList<>();
        }
        return umList;
    }

    public void setUmList(List<RadioVo> umList) {
        this.umList = umList;
    }

    public List<RadioVo> getLsList() {
        if (lsList == null) {
            return new ArrayList<>();
        }
        return lsList;
    }

    public void setLsList(List<RadioVo> lsList) {
        this.lsList = lsList;
    }

    public List<RadioVo> getUeList() {
        if (ueList == null) {
            return new ArrayList<>();
        }
        return ueList;
    }

    public void setUeList(List<RadioVo> ueList) {
        this.ueList = ueList;
    }
}
