package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when the carrier check is done.
 */
public class OperatorOkEvent {
    public OperatorOkEvent() {
    }
}
