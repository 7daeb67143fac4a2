/*
 * Keeps process-wide state in static fields: the application object, a string-to-string map and
 * the current member. onCreate must set instance before calling SaveUserTool.readObject, because
 * that call reaches the preferences through instance. The map is emptied on each start, so
 * anything in it is put there after launch.
 */
package com.evlavik.lifebutler365.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evlavik.lifebutler365.model.response.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用：全局的数据字典、用户偏好和登录用户。
 */
public class App extends Application {

    private static App instance;
    private static final Map<String, String> dataIndex = new HashMap<>();
    private static UserModel user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        dataIndex.clear();
        // Restores the member saved in preferences, or null when none was saved or it could not be
        // read back.
        user = SaveUserTool.readObject();
    }

    /** The server's data index, code to value; filled at start. */
    public static Map<String, String> getDataIndex() {
        return dataIndex;
    }

    public static SharedPreferences getAppUserSharedPreferences() {
        // Throws a NullPointerException if called before onCreate has set instance. Each call
        // opens the private "user" preferences file.
        return instance.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The logged-in member, or null. */
    public static UserModel getCurrentUser() {
        return user;
    }

    public static void setUser(UserModel user) {
        App.user = user;
    }
}
