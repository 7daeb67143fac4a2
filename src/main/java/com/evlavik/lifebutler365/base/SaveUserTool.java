/*
 * Keeps the member across restarts. saveObject turns it into Java-serialized bytes, encodes them
 * as Base64 text and stores that text under one key in App's "user" preferences, and readObject
 * undoes those steps. An empty string stands for no member, so a null argument, a failed
 * serialization and a missing entry all lead readObject to return null.
 */
package com.evlavik.lifebutler365.base;

import android.util.Base64;

import com.evlavik.lifebutler365.model.response.UserModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 保存登录用户：序列化后存入偏好设置，应用重启后读回。
 */
public class SaveUserTool {

    private static final String KEY = "user";

    /** Saves the member; null forgets it (log out). */
    public static void saveObject(UserModel user) {
        String value = "";
        if (user != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(user);
                out.close();
                // NO_WRAP keeps the encoded text on one line with no line breaks, and readObject
                // decodes with the same flag.
                value = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                value = "";
            }
        }
        // apply writes in the background. App's in-memory current user is not changed here.
        App.getAppUserSharedPreferences().edit().putString(KEY, value).apply();
    }

    /** The saved member, or null. */
    public static UserModel readObject() {
        String value = App.getAppUserSharedPreferences().getString(KEY, "");
        // An empty value, whether absent or cleared, means no saved member.
        if (value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return (UserModel) in.readObject();
        } catch (Exception e) {
            // Any failure to decode or deserialize gives null, the same as logged out. This
            // includes a class mismatch after UserModel changes.
            return null;
        }
    }
}
