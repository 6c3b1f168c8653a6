package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when the login password has been reset.
 */
public class GetPwdOkEvent {
    public GetPwdOkEvent() {
    }
}
