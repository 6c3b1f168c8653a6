package com.jalrotro.baoduoduo.vo;

import java.util.List;

/**
 * An area: province, city or district, with the areas inside it.
 */
public class AddressVo {
    private int id;
    private String areaName;
    /**
     * A tree: provinces hold cities, and cities hold districts.
     */
    private List<AddressVo> childer;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        // Gives "" rather than null, so the picker never shows "null".
        return areaName == null ? "" : areaName;
    }

    /** null for the innermost areas. */
    public List<AddressVo> getChilder() {
        return childer;
    }

    /** The picker's label. */
    @Override
    public String toString() {
        return getAreaName();
    }
}
