package com.jalrotro.baoduoduo.vo;

public class BaseVo {
    /**
     * false when the field is missing from the JSON.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
