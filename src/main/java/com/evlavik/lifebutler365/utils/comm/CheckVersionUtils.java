/*
 * Sends a request through HttpTool and, on success, compares the server's version code with the
 * installed one; only a strictly greater code opens the update dialog. Any type other than
 * TYPE_MANUAL stays silent when the app is current or the request fails.
 */
package com.evlavik.lifebutler365.utils.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.AppVersionObject;
import com.evlavik.lifebutler365.model.response.AppVersionResponseObject;
import com.evlavik.lifebutler365.utils.http.HttpTool;

/**
 * 版本检测: asks the server for the current version (c=1000) and compares it with the app's own
 * version code. A newer version is offered in a dialog whose confirm opens its download URL.
 * Type 1 is a manual check: the user is also told when the app is up to date or the check failed.
 */
public class CheckVersionUtils {

    /** A check the user asked for. */
    public static final int TYPE_MANUAL = 1;

    private Activity activity;
    /**
     * Read in both callbacks to decide whether the "up to date" and error toasts are shown.
     */
    private int type;

    public CheckVersionUtils(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void checkVersion() {
        new HttpTool(activity).post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1000",
                new HttpTool.HttpCallBack<AppVersionResponseObject>() {
                    @Override
                    public void onSuccess(AppVersionResponseObject resp) {
                        // The reply can arrive while the screen is closing, so no toast or dialog
                        // is shown then.
                        if (activity.isFinishing()) {
                            return;
                        }
                        AppVersionObject version = resp.getData();
                        // Example: server code 12 against installed 11 opens the dialog; 11
                        // against 11, or no data, shows "已是最新版本" only for a manual check.
                        if (version != null && version.getVersionCode() > currentVersionCode()) {
                            showUpdateDialog(version);
                        } else if (type == TYPE_MANUAL) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        if (type == TYPE_MANUAL && !activity.isFinishing()) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes any positive server code count as newer.
            return 0;
        }
    }

    private void showUpdateDialog(final AppVersionObject version) {
        // The negative button has no listener, so it only dismisses the dialog; the positive one
        // hands the version's URL to whatever app handles ACTION_VIEW.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + StringUtils.avoidNull(version.getVersionName()))
                .setMessage(StringUtils.avoidNull(version.getInfo()))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
