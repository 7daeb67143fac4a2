package com.evlavik.lifebutler365.view;

/**
 * 隐藏敏感数据: masks phone and bank card numbers for display.
 */
public class HideDataUtil {

    /**
     * Masks the middle four digits: 13800000001 becomes 138****0001. Shorter input is shown as is.
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        // Keeps three characters, masks four, and keeps everything from index 7 on, so a longer
        // input shows more than four at the end.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps the first and the last four digits: 6222021234567890123 becomes 6222 **** **** 0123.
     * Up to 8 digits are shown as they are.
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Eight characters or fewer are returned as they are; null gives "".
        if (cardNo.length() <= 8) {
            return cardNo;
        }
        // Always shows two masked groups whatever the length: 123456789 becomes 1234 **** ****
        // 6789.
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
