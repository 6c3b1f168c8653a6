package com.jalrotro.baoduoduo.vo;

/**
 * A step of the carrier check: code "001" asks for an SMS code, "002" for the query password,
 * anything else means done.
 */
public class OperatorVo {
    private String code;
    private String jxlToken;
    private String website;

    public String getCode() {
        // Compared as text, so "1" does not match "001". A missing code gives "", which counts as
        // done.
        return code == null ? "" : code;
    }

    public String getJxlToken() {
        return jxlToken == null ? "" : jxlToken;
    }

    public String getWebsite() {
        return website == null ? "" : website;
    }
}
