package com.evlavik.lifebutler365.utils.comm;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择图片/视频：打开系统选择器，结果以请求码 188 (PictureConfig.CHOOSE_REQUEST) 回到调用页面的
 * onActivityResult，用 PictureSelector.obtainMultipleResult(data) 读取。
 */
public class PictureUtils {

    /** One image. */
    public static void chooseSinglePic(Activity activity) {
        // maxCount 1 with no earlier selection: the gallery allows exactly one image and starts
        // empty.
        PictureSelector.openGallery(activity, PictureConfig.TYPE_IMAGE, 1, null, PictureConfig.CHOOSE_REQUEST);
    }

    /** Up to maxCount images; the result holds the already selected ones (may be null) first. */
    public static void chooseMultiplePic(Activity activity, int maxCount, List<LocalMedia> selected) {
        // The selected items are shown as already checked and count toward maxCount.
        PictureSelector.openGallery(activity, PictureConfig.TYPE_IMAGE, maxCount, selected,
                PictureConfig.CHOOSE_REQUEST);
    }

    /** Up to maxCount videos. */
    public static void chooseMultipleVideo(Activity activity, int maxCount, List<LocalMedia> selected) {
        // Same request code as the image pickers, so a page that opens both must tell the results
        // apart by media type.
        PictureSelector.openGallery(activity, PictureConfig.TYPE_VIDEO, maxCount, selected,
                PictureConfig.CHOOSE_REQUEST);
    }
}
