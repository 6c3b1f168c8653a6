package com.jalrotro.baoduoduo.callback;

/**
 * EventBus event. Posted when a ledger entry has been saved.
 */
public class SaveMoneyEvent {
    public SaveMoneyEvent() {
    }
}
