/*
 * Generic holder for a single value of type T, which may be null.
 */
package com.jalrotro.baoduoduo.vo;

public class MapResult<T> {
    private T map;

    public T getMap() {
        return map;
    }

    public void setMap(T map) {
        this.map = map;
    }
}
