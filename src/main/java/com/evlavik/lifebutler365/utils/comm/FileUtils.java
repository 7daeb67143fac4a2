package com.evlavik.lifebutler365.utils.comm;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具: where the app writes its photos and temporary recordings.
 */
public class FileUtils {

    /**
     * The path of a new JPEG file in the app's picture folder (the folder is created if needed).
     */
    public static String createPhotoPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage can be unavailable (null). The internal files directory is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        // mkdirs also returns false when the folder already exists, so its result is ignored.
        dir.mkdirs();
        // The name carries the time to the millisecond, so two photos in the same second still
        // differ. Only the path is returned; no file is created.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The folder for temporary files such as voice recordings (the folder is created if needed).
     */
    public static File getTempDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // Falls back to the internal cache when external storage is unavailable.
            dir = context.getCacheDir();
        }
        // The result is ignored, as in createPhotoPath.
        dir.mkdirs();
        return dir;
    }
}
