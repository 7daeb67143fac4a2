/*
 * Shows a full-screen camera preview and takes one photo, preferring the front camera and falling
 * back to the back one. It saves the photo as a rotated, shrunk JPEG under external storage,
 * uploads it on a background thread, and returns the result to the caller as an "uploadPath"
 * extra. The surface callbacks own the camera's lifetime: they open it when the surface is
 * created, start the preview when the surface changes, and release it when the surface is
 * destroyed. Every path that finishes with a result reports RESULT_OK, so callers must check for
 * an empty "uploadPath" to detect failure.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class DistinguishActivity extends BaseActivity {

    private FrameLayout frameLayout;
    private Camera camera = null;
    private SurfaceView preview;
    private Bitmap bitmap = null;
    private Camera.AutoFocusCallback myAutoFocusCallback = null;
    private int cameraCount = 0;
    /**
     * Left by the camera search loops at the index that matched, because the loops break there, so
     * it equals cameraId whenever a camera was found; surfaceChanged relies on this when it passes
     * it in place of cameraId.
     */
    private int cindex = -1;
    private int cameraId;
    private SurfaceView surfaceView;
    private ImageButton imageButton;

    /**
     * 照相
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // data是字节数据，将其解析成相应的位图就OK
        public void onPictureTaken(byte[] data, Camera camera) {
            // Runs after the click handler's takePicture; data is the JPEG the camera produced for
            // that shot.
            showToast(getString(R.string.Being_saved));
            System.out.println(data.length + "," + cindex);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            System.out.println("dasdsada");
            BufferedOutputStream bos = null;
            System.out.println("正在保存小片中");
            // Creates the target folder on first use; each shot gets its own file named by the
            // current epoch milliseconds.
            File sd = new File(Environment.getExternalStorageDirectory() + "/ahapp_huirunworld" + File.separator + "image" + File.separator);
            if (!sd.exists())
                sd.mkdirs();

            File file = new File(sd, (System.currentTimeMillis()) + ".jpg");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {

                }
            }
            // Any exception in saving, transforming or writing lands in the catch below, which
            // ends the activity with an empty path.
            try {
                file.createNewFile();
                System.out.println("创建完毕");
                bos = new BufferedOutputStream(new FileOutputStream(file));
                Matrix m = new Matrix();
                // Rotates by 270 degrees before scaling, so the saved image is turned relative to
                // how the sensor delivered it.
                m.postRotate(270);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int nw = 12 * 12;
                int nh = 12 * 12;
                // The target width is 144 pixels, so a 1440-pixel-wide capture gives sx = 144 /
                // 1440 = 0.1.
                float sx = ((float) nw / w);
                float sy = ((float) nh / w);
                m.postScale(sx, sy);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
                // Quality 100 is the highest JPEG setting; the transformed bitmap overwrites the
                // decoded one held in the field.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                System.out.println("搞定");
                bos.flush();
                bos.close();
                File file2 = new File(file.getAbsolutePath());
                if (file2.exists()) {
                    // Upload runs off the main thread and finishes the activity from its callback.
                    // If the file is missing, the activity only shows a toast and stays open with
                    // the shutter button disabled.
                    uploadImage(file.getAbsolutePath());
                } else {
                    showToast(getString(R.string.photos_do_not_exist) + "..");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.photos_do_not_exist) + "..");
                // Reports RESULT_OK with an empty path rather than RESULT_CANCELED, matching the
                // upload-failure branch.
                Intent intent = new Intent();
                intent.putExtra("uploadPath", "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    };

    @TargetApi(9)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* 去除标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before super.onCreate so that it is in place before any
        // content view is set, which Android requires.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_distinguish;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only logs the focus outcome; the picture is taken regardless of whether focus succeeds.
        myAutoFocusCallback = new Camera.AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    System.out.println("成功");
                } else {
                    System.out.println("失败");
                }
            }
        };

        getWindow();

        /* 去掉状态栏显示 */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Tries the front camera first and falls back to the back camera. With neither, a toast is
        // shown and finish() is requested, but this method still runs to its end.
        cameraId = findFrontCamera();
        System.out.println("front=" + cameraId);

        if (cameraId == -1) {
            cameraId = findBackCamera();
            if (cameraId == -1) {
                Toast.makeText(this, getString(R.string.Without_a_camera_it_will_quit), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // Overlays a full-size RelativeLayout on the layout's FrameLayout so the shutter button
        // sits centred at the bottom, over the preview.
        frameLayout = (FrameLayout) findViewById(R.id.FrameLayout1);
        RelativeLayout relate = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParamsFill = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageButton button = new ImageButton(this);// 拍摄按钮
        button.setImageResource(R.mipmap.icon_camera);
        button.setHorizontalFadingEdgeEnabled(false);
        button.setHorizontalScrollBarEnabled(false);
        button.setLayoutParams(buttonParams);
        relate.addView(button);
        relate.setLayoutParams(layoutParamsFill);
        frameLayout.addView(relate);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (camera == null) {
                    return;
                }
                // Disables the button before capturing, so only one picture is taken per visit to
                // this screen; it is never re-enabled here.
                v.setClickable(false);// 预览在拍下后停止，不再拍第二张
                camera.autoFocus(myAutoFocusCallback);
                camera.takePicture(null, null, pictureCallback);// 拍照

            }
        });

        // The camera is opened and released only through these surface callbacks, so camera is
        // null whenever no preview surface exists.
        surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surfaceView.getHolder();// 取得holder
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera == null) {
                    return;
                }
                // Stops the preview before releasing, and nulls the field so the click and
                // surfaceChanged handlers skip a released camera.
                camera.stopPreview();
                System.out.println("停止阅览了  释放资源，并滞空！");
                camera.release();
                camera = null;
            }

            public void surfaceCreated(SurfaceHolder holder) {
                // If setPreviewDisplay fails, the camera is released and left null, and the later
                // callbacks then do nothing.
                camera = Camera.open(cameraId);
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    camera.release();
                    camera = null;
                }
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (camera == null) {
                    return;
                }
                // Sets the orientation before the preview starts; the parameters are read and
                // written back unchanged.
                setCameraDisplayOrientation(DistinguishActivity.this, cindex, camera);
                Camera.Parameters parameters = camera.getParameters();// 获取各项参数
                camera.setParameters(parameters);
                camera.startPreview();// 开始预览
            }
        });
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activitymain, menu);
        return true;
    }

    /**
     * 上传图片
     *
     * @param picturePath 照片地址
     */
    private void uploadImage(final String picturePath) {
        // Runs the upload on a new thread; finish() and setResult are then called from the upload
        // callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 上传图片
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(picturePath));
                // The upload folder comes from the "MEMBER_IMG" entry of the app's data index.
                getOssInstance().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> fileResultBeens) {
                        uploadPath = fileResultBeens.get(0).getFilePath();
                        Intent intent = new Intent();
                        // The returned URL joins RESOURCE_PATH, MEMBER_IMG and the uploaded file's
                        // path, in that order, with no separator added.
                        intent.putExtra("uploadPath", App.getDataIndex().get("RESOURCE_PATH") + App.getDataIndex().get("MEMBER_IMG") + uploadPath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        // Failure is reported as RESULT_OK with an empty path, like the save-error
                        // branch.
                        Intent intent = new Intent();
                        intent.putExtra("uploadPath", "");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Finishes without a result, so the caller receives Android's default RESULT_CANCELED.
        finish();
    }

    @SuppressLint("NewApi")
    public static void setCameraDisplayOrientation(Activity activity, int cameraId,
                                                   Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        System.out.println("info==" + info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        System.out.println("rotation=" + rotation);
        // Converts the display rotation constant into degrees; any value outside the four cases
        // leaves 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is reversed. For example, orientation 270
            // with the display at 0 gives (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360;
            System.out.println("info.orientation=" + info.orientation + "degree=" + degrees);
            result = (360 - result) % 360;
            System.out.println("=================result=" + result);
        } else { // back-facing
            // Adding 360 keeps the value non-negative. For example, orientation 90 with the
            // display at 90 gives (90 - 90 + 360) % 360 = 0.
            result = (info.orientation - degrees + 360) % 360;
            System.out.println("=================No=result=" + result);
        }
        camera.setDisplayOrientation(result);
    }

    @TargetApi(9)
    private int findFrontCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        cameraCount = numberOfCameras;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Scans the cameras by index and stops at the first front-facing one, returning -1 if
        // there is none; cindex is left at the matching index, or at the camera count if nothing
        // matched.
        for (cindex = 0; cindex < numberOfCameras; cindex++) {
            Camera.getCameraInfo(cindex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = cindex;
                System.out.println("info.facing=" + info.facing);
                break;
            }
        }
        return cameraId;
    }

    @TargetApi(9)
    private int findBackCamera() {
        int cameraId = -1;
        // Search for the back facing camera
        // get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        cameraCount = numberOfCameras;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // for every camera check
        for (cindex = 0; cindex < numberOfCameras; cindex++) {
            Camera.getCameraInfo(cindex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = cindex;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Holds the file path returned by the last successful upload.
     */
    private String uploadPath = "";
}
