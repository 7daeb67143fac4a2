package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (not served for the Support Library): opens the system's picker
 * ({@link Intent#ACTION_GET_CONTENT} for "image/*" or "video/*", several at once when more than one may be
 * chosen) and turns what comes back into {@link LocalMedia} items.
 * <p>
 * Result Intent format read by {@link #obtainMultipleResult(Intent)}, first match wins:
 * <ol>
 * <li>a String[] extra {@link #EXTRA_RESULT_PATHS} ("picture_result_paths") of file paths;</li>
 * <li>the Intent's ClipData items' URIs (what the system picker returns for several files);</li>
 * <li>the Intent's data URI (one file).</li>
 * </ol>
 * file: URIs give their path; content: URIs are copied into the app's cache folder and give that copy's path.
 * The items already selected when the picker was opened come first, then the new ones (same path once),
 * and the list is cut at the maximum given when it was opened (both are then forgotten: one answer per opening).
 * Nothing is compressed (compressPath null).
 */
public final class PictureSelector {

    public static final String EXTRA_RESULT_PATHS = "picture_result_paths";

    private static Context appContext;
    private static int chooseMode = PictureConfig.TYPE_IMAGE;
    private static int maxSelectNum = Integer.MAX_VALUE;
    private static List<LocalMedia> selected = new ArrayList<>();

    private PictureSelector() {
    }

    /**
     * Starts the system picker for result {@code requestCode}.
     *
     * @param mode          {@link PictureConfig#TYPE_IMAGE} or {@link PictureConfig#TYPE_VIDEO}
     * @param maxSelectNum  most items the result may hold (the already selected ones included)
     * @param selectedList  items already chosen, returned again first; may be null
     */
    public static void openGallery(Activity activity, int mode, int maxSelectNum, List<LocalMedia> selectedList,
                                   int requestCode) {
        appContext = activity.getApplicationContext();
        chooseMode = mode;
        PictureSelector.maxSelectNum = maxSelectNum;
        selected = selectedList == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectedList);
        // This opens the system chooser instead of the library's own gallery screen, so the count
        // limit is kept only by cutting the result afterwards.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mode == PictureConfig.TYPE_VIDEO ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum - selected.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked items (see the class comment for the Intent format); never null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data != null) {
            String[] extra = data.getStringArrayExtra(EXTRA_RESULT_PATHS);
            ClipData clip = data.getClipData();
            if (extra != null) {
                for (String path : extra) {
                    paths.add(path);
                }
            } else if (clip != null && clip.getItemCount() > 0) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(toPath(clip.getItemAt(i).getUri(), i));
                }
            } else if (data.getData() != null) {
                paths.add(toPath(data.getData(), 0));
            }
        }
        List<LocalMedia> result = new ArrayList<>(selected);
        List<String> known = new ArrayList<>();
        for (LocalMedia media : result) {
            known.add(media.getPath());
        }
        for (String path : paths) {
            if (path != null && !known.contains(path)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                result.add(media);
                known.add(path);
            }
        }
        if (result.size() > maxSelectNum) {
            result = new ArrayList<>(result.subList(0, maxSelectNum));
        }
        // one answer per opening
        selected = new ArrayList<>();
        maxSelectNum = Integer.MAX_VALUE;
        return result;
    }

    /** A file path for the URI: its own path for file:, a cache copy for content:. */
    private static String toPath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme()) || appContext == null) {
            return uri.getPath();
        }
        try {
            String ext = null;
            try {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
            } catch (RuntimeException e) {
                // no type known: fall back below
            }
            if (ext == null) {
                ext = chooseMode == PictureConfig.TYPE_VIDEO ? "mp4" : "jpg";
            }
            File dir = new File(appContext.getCacheDir(), "picture_selector");
            dir.mkdirs();
            File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "." + ext);
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
