package com.jalrotro.baoduoduo.vo;

public class VersionInfo {
    /** 0: no update; otherwise the update dialog shows, non-zero values passed on as given. */
    private int isUpdate;
    private String msg;
    private String downloadUrl;
    /** "1" opens the ledger screens instead of the loan screens. */
    private String isView;

    public int getIsUpdate() {
        // 0, meaning no update, when the field is missing from the JSON.
        return isUpdate;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public String getIsView() {
        // Compared as text, and "" when missing, so only "1" switches screens.
        return isView == null ? "" : isView;
    }
}
