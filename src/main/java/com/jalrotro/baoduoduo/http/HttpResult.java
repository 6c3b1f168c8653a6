package com.jalrotro.baoduoduo.http;

/**
 * The server's envelope around every payload: code 0 is success, any other code a refusal whose
 * text is in msg.
 */
public class HttpResult<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
