package com.jalrotro.baoduoduo.vo;

/**
 * EventBus event: borrow on the given combo, from the Mine tab.
 */
public class SellEvent {
    private String id;

    public SellEvent(String id) {
        this.id = id;
    }

    public String getId() {
        // Returned as given, null included, unlike the getters of the Vo classes.
        return id;
    }
}
