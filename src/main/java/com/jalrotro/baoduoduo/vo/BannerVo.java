package com.jalrotro.baoduoduo.vo;

public class BannerVo {
    /** The image. */
    private String url;
    /** The page a click opens; may be empty. */
    private String reurl;
    private String title;

    /**
     * The getters give "" instead of null, so a missing reurl reads as empty.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getReurl() {
        return reurl == null ? "" : reurl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
