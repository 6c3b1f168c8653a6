package com.jalrotro.baoduoduo.util;

import java.math.BigDecimal;

public class DecimalUtil {
    /**
     * Adds two amounts and gives the sum with two decimals; an empty amount counts as 0.
     */
    public static String add2(String a, String b) {
        // Rounds half up: "1.005" plus "" gives "1.01". toPlainString never uses exponent form.
        return toDecimal(a).add(toDecimal(b)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        // Surrounding spaces are trimmed. Any other non-numeric text throws NumberFormatException.
        return StringUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }
}
