/*
 * Carries one package-private int code, 0 by default, with no accessors.
 */
package com.jalrotro.baoduoduo.vo;

public class SmsEvent {
    int code;
}
