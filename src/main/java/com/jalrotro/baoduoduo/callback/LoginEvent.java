package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted after login, registration or a successful payment.
 */
public class LoginEvent {
    public LoginEvent() {
    }
}
