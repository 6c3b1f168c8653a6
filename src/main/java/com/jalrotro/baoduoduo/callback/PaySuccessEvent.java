package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when a payment has succeeded.
 */
public class PaySuccessEvent {
    public PaySuccessEvent() {
    }
}
