/*
 * Plain holder for three strings, xz_name, xz_value and xz_type; unlike most of these value
 * classes, its getters return the fields as stored, so they can be null.
 */
package com.jalrotro.baoduoduo.vo;

public class ServiceVo {
    private String xz_name;
    private String xz_value;
    private String xz_type;

    public String getXz_name() {
        return xz_name;
    }

    public void setXz_name(String xz_name) {
        this.xz_name = xz_name;
    }

    public String getXz_value() {
        return xz_value;
    }

    public void setXz_value(String xz_value) {
        this.xz_value = xz_value;
    }

    public String getXz_type() {
        return xz_type;
    }

    public void setXz_type(String xz_type) {
        this.xz_type = xz_type;
    }
}
