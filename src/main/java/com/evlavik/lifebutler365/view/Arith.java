package com.evlavik.lifebutler365.view;

import java.math.BigDecimal;

/**
 * 精确的十进制运算: doubles are computed as decimals, so 0.06 * 100 gives 6.0 and not 6.000000000000001.
 */
public class Arith {

    public static double mul(double a, double b) {
        // Double.toString gives the shortest decimal form, so 0.06 is used as exactly 0.06, not
        // its binary value.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
