package com.jalrotro.baoduoduo.vo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExpressVo {
    /** Logistics companies by the key the app sends back. */
    private Map<Integer, String> logisticsCompany;
    private String addr;
    private String resInfo;
    private String addressee;
    private String phone;

    public Map<Integer, String> getLogisticsCompany() {
        // Missing map: an empty LinkedHashMap, so callers can iterate without a null check. It is
        // a new map on each call, so entries added to it are not kept.
        return logisticsCompany == null ? new LinkedHashMap<Integer, String>() : logisticsCompany;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public String getResInfo() {
        return resInfo == null ? "" : resInfo;
    }

    public String getAddressee() {
        return addressee == null ? "" : addressee;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
