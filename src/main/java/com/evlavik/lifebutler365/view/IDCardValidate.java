package com.evlavik.lifebutler365.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 身份证号码校验 (18 digits): province code, birth date and check digit.
 */
public class IDCardValidate {

    /** Province codes: the first two digits. */
    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
    /** Weights of the first 17 digits. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character by (weighted sum mod 11). */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns the number itself when it is valid, otherwise the reason it is not.
     */
    public static String validate_effective(String idCard) {
        // Null and every length but 18, including 15-digit numbers, are rejected here.
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idCard.substring(0, 17);
        // Only the first 17 characters must be digits. The last may be a letter and is checked
        // against the check code below.
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位都应为数字";
        }
        if (!AREA_CODES.contains(idCard.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        // Indexes 6 to 13 hold the birth date as yyyyMMdd.
        String birthday = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Not lenient, so a day like 0230 fails instead of rolling into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Years before 1900 and dates after now are out of range. Today's date parses to
            // midnight, so it passes.
            if (Integer.parseInt(birthday.substring(0, 4)) < 1900 || date.after(new Date())) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 picks the character: remainder 0 gives '1', remainder 2 gives
        // 'X'.
        char check = CHECK_CODES.charAt(sum % 11);
        // A lowercase 'x' is accepted.
        if (Character.toUpperCase(idCard.charAt(17)) != check) {
            return "身份证无效，不是合法的身份证号码";
        }
        // A valid number comes back unchanged, lowercase 'x' included, so compare the result with
        // the input to tell success from a message.
        return idCard;
    }
}
