package com.jalrotro.baoduoduo.vo;

public class MessageVo {
    private String id;
    private String title;
    private String content;
    /** 1 once read. */
    private int isread;
    private String createTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getIsread() {
        // 0 when the field is missing from the JSON.
        return isread;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }
}
