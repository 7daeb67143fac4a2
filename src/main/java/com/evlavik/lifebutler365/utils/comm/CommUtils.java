package com.evlavik.lifebutler365.utils.comm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.icu.text.AlphabeticIndex;
import android.os.Build;
import android.text.TextUtils;

import com.evlavik.lifebutler365.model.response.CityModel;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具: installed-app check and the A-Z ordering of the city list.
 */
public class CommUtils {

    /** Tag of the cities whose initial is not a letter A-Z (listed last). */
    private static final String OTHER_TAG = "#";

    /**
     * Is the app with this package name installed?
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        // Flags 0 asks for no extra info. NameNotFoundException is the only not-installed signal.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fills each city's index tag (the pinyin initial of its name, when the server sent none)
     * and sorts the list in place by tag, "#" last, then by name.
     */
    public static void sortData(List<CityModel> list) {
        // The ICU index exists only from Android 7 (API 24). Below that, Chinese names get the tag
        // "#".
        AlphabeticIndex.ImmutableIndex<Object> index = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            index = new AlphabeticIndex<>(Locale.CHINESE).buildImmutableIndex();
        }
        // Tags sent by the server are kept as they are; only empty ones are computed. After this
        // loop every tag is non-empty, so compareTo below never gets null.
        for (CityModel city : list) {
            if (TextUtils.isEmpty(city.getIndexTag())) {
                city.setIndexTag(indexTag(city.getText(), index));
            }
        }
        final Comparator<Object> names = nameCollator();
        // Order: "#" last, then tags in String order, then names by Chinese collation. For
        // example, 北京 (B), 杭州 (H) and 长沙 (C) sort as B, C, H.
        Collections.sort(list, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel a, CityModel b) {
                boolean otherA = OTHER_TAG.equals(a.getIndexTag());
                boolean otherB = OTHER_TAG.equals(b.getIndexTag());
                if (otherA != otherB) {
                    return otherA ? 1 : -1;
                }
                int byTag = a.getIndexTag().compareTo(b.getIndexTag());
                if (byTag != 0) {
                    return byTag;
                }
                // Null names compare as empty text.
                return names.compare(StringUtils.avoidNull(a.getText()), StringUtils.avoidNull(b.getText()));
            }
        });
    }

    /**
     * The distinct index tags of the (sorted) list in list order, as one string, e.g. "BHN#".
     */
    public static String getTags(List<CityModel> list) {
        // Relies on the list being sorted for the order of tags. For example, tags B, B, H, N, #
        // give "BHN#". indexOf matches inside longer strings, so a multi-letter server tag such as
        // "AB" would hide a later "A".
        StringBuilder tags = new StringBuilder();
        for (CityModel city : list) {
            String tag = city.getIndexTag();
            if (!TextUtils.isEmpty(tag) && tags.indexOf(tag) < 0) {
                tags.append(tag);
            }
        }
        return tags.toString();
    }

    /**
     * The upper-case initial of a name: a Latin letter as it is, a Chinese name by the pinyin of
     * its first character (ICU's pinyin index, Android 7+), "#" otherwise.
     */
    private static String indexTag(String name, AlphabeticIndex.ImmutableIndex<Object> index) {
        if (TextUtils.isEmpty(name)) {
            return OTHER_TAG;
        }
        // Only the first character decides the tag, apart from the 重庆 check below.
        char first = name.charAt(0);
        // cities whose first character is read differently from its most common reading
        if (first == '长' || name.startsWith("重庆")) {
            return "C";
        }
        if (first == '厦') {
            return "X";
        }
        String tag;
        // Only ASCII letters are taken as they are. Letters of other scripts go through the index.
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            tag = String.valueOf(first);
        } else if (index != null) {
            // A Chinese name gets its pinyin letter as the bucket label. A name outside the index
            // gets an overflow or underflow label, which the check below turns into "#".
            tag = index.getBucket(index.getBucketIndex(name)).getLabel();
        } else {
            tag = OTHER_TAG;
        }
        // Locale.US keeps the case change independent of the device locale, for example Turkish
        // dotted i.
        tag = tag.toUpperCase(Locale.US);
        // Anything but a single letter A-Z becomes "#", such as a digit or a label of two
        // characters.
        return tag.length() == 1 && tag.charAt(0) >= 'A' && tag.charAt(0) <= 'Z' ? tag : OTHER_TAG;
    }

    /** Orders names by their Chinese (pinyin) collation. */
    private static Comparator<Object> nameCollator() {
        // Uses the ICU collator on Android 7+ and java.text below that. Both implement
        // Comparator<Object>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.icu.text.Collator.getInstance(Locale.CHINA);
        }
        return Collator.getInstance(Locale.CHINA);
    }
}
