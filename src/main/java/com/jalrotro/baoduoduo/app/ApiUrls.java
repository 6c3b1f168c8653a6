package com.jalrotro.baoduoduo.app;

/**
 * Addresses the app loads outside HttpApi (images and web pages), all on the app's server.
 */
public class ApiUrls {
    /** The captcha image; the phone number is appended. */
    public static final String captchaUrl = App.instance.getBaseUrl() + "captcha/image?userPhone=";
    /**
     * These fields are built once, when the class is first used, so App.onCreate must have set
     * App.instance by then.
     */
    public static final String registerAgreementUrl = App.instance.getBaseUrl() + "page/registerAgreement";
    public static final String zmSuccessUrl = App.instance.getBaseUrl() + "page/zmSuccess";
}
