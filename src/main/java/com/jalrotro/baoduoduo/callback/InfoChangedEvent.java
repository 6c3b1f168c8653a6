package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when a profile step is done, so the profile page reloads its status.
 */
public class InfoChangedEvent {
    public InfoChangedEvent() {
    }
}
