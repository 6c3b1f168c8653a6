package com.jalrotro.baoduoduo.vo;

/**
 * A choice in a picker: the text shown and the code sent.
 */
public class RadioVo {
    private String name;
    private int value;

    /**
     * The no-argument constructor is for Gson.
     */
    public RadioVo() {
    }

    public RadioVo(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /** A primitive, so callers can compare it with == against an Integer. */
    public int getValue() {
        return value;
    }

    /** The picker's label. */
    @Override
    public String toString() {
        return getName();
    }
}
