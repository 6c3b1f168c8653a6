package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when the pay password has been set.
 */
public class GetPayPwdOkEvent {
    public GetPayPwdOkEvent() {
    }
}
