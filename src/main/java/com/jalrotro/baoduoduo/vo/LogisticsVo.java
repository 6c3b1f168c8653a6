package com.jalrotro.baoduoduo.vo;

/**
 * A step in an order's timeline.
 */
public class LogisticsVo {
    private String statusStr;
    private String dateTime;

    public String getStatusStr() {
        return statusStr == null ? "" : statusStr;
    }

    public String getDateTime() {
        // The server's text, kept as it comes and never parsed.
        return dateTime == null ? "" : dateTime;
    }
}
