package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted on logout, so the main screen returns to Home.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
