package com.evlavik.lifebutler365.utils.comm;

import java.math.BigDecimal;

/**
 * 金额格式化: two decimals, rounded half up.
 */
public class NumberFormatTool {

    /**
     * BigDecimal.valueOf goes through Double.toString, so 1.005 rounds to "1.01". toPlainString
     * keeps large values out of exponent form, so 1e7 gives "10000000.00". NaN or infinity throws.
     */
    public static String numberFormat(double d) {
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
