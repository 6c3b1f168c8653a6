/*
 * Holds isAuth and authUrl strings that start empty; the getters add no null guard, so a null
 * passed to a setter is returned as null.
 */
package com.jalrotro.baoduoduo.vo;

public class ZhimaVo {
    private String isAuth = "";
    private String authUrl = "";

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
