package com.evlavik.lifebutler365.utils.comm;

import java.util.regex.Pattern;

/**
 * 输入校验.
 */
public class Validator {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidatedPhone(String phone) {
        // matches() needs the whole string, so spaces or a "+86" prefix fail; null is rejected
        // without matching.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
