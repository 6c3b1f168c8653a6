package com.jalrotro.baoduoduo.vo;

/**
 * Why borrowing is refused, with a page to go to instead; no object at all means allowed.
 */
public class CheckBorrowVo {
    private String message;
    private String androidUrl;

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * The page to open instead. It is "" when none was given.
     */
    public String getAndroidUrl() {
        return androidUrl == null ? "" : androidUrl;
    }
}
