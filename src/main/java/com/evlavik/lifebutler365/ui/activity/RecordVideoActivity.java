/*
 * Records a video from the device camera. The camera opens and starts its preview when the surface
 * is created. A tap on the record text starts a MediaRecorder on that camera, and a second tap or
 * the duration limit stops it. After a successful stop it writes a JPEG thumbnail of the clip and
 * returns both file paths with RESULT_OK. camera and recorder are shared state: a non-null
 * recorder means recording is in progress, and both are released when the surface goes away.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.comm.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍摄视频：相机预览，点按开始/停止录制（最长 maxRecordDuration 毫秒），
 * 结束后生成缩略图，返回视频路径 path 和缩略图路径 imgPath。
 */
public class RecordVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    private int maxRecordDuration = 30000;
    private SurfaceView surfaceView;
    private TextView recordTv;
    private Camera camera;
    private MediaRecorder recorder;
    private String path;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Limit in milliseconds; the default 30000 gives 30 seconds and is kept when the extra is
        // absent.
        maxRecordDuration = extras.getInt("maxRecordDuration", maxRecordDuration);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initViewsAndEvents() {
        surfaceView = findViewById(R.id.surface_view);
        recordTv = findViewById(R.id.record_tv);
        surfaceView.getHolder().addCallback(this);
        recordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null recorder means recording is in progress, so the same control toggles
                // between start and stop.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns only the preview by 90 degrees; the saved file gets the same turn through
            // setOrientationHint in startRecord.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // A failure here leaves camera null, so startRecord later refuses to start and shows
            // the toast.
            releaseCamera();
            showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder goes first because releaseRecorder locks the camera back, and that must
        // happen before releaseCamera frees it.
        releaseRecorder();
        releaseCamera();
    }

    private void startRecord() {
        if (camera == null) {
            showToast("无法打开相机");
            return;
        }
        path = new File(FileUtils.getTempDir(this), "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks it
        // again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // Sources must be set before the output format and the encoders after it, or MediaRecorder
        // throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(640, 480);
        // 1024 * 1024 = 1048576 bits per second.
        recorder.setVideoEncodingBitRate(1024 * 1024);
        recorder.setOrientationHint(90);
        recorder.setMaxDuration(maxRecordDuration);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        // 到达最长时长时自动结束
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // Runs when the limit is hit, after 30000 ms by default, and ends the take as
                    // a second tap would.
                    stopRecord();
                }
            }
        });
        try {
            recorder.prepare();
            recorder.start();
            recordTv.setText("停止录制");
        } catch (Exception e) {
            // Clearing recorder lets the next tap try startRecord again.
            releaseRecorder();
            showToast("录制失败");
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时 stop 会失败，文件不可用
            releaseRecorder();
            recordTv.setText("开始录制");
            showToast("录制失败");
            return;
        }
        // The recorder is released only after a successful stop, so the file is complete before
        // the thumbnail is read from it.
        releaseRecorder();
        String imgPath = FileUtils.createPhotoPath(this);
        // Can return null; then no image is written, but imgPath is still returned to the caller.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            try {
                FileOutputStream out = new FileOutputStream(imgPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("imgPath", imgPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Nulling recorder also tells the click toggle that recording has ended.
            recorder = null;
            if (camera != null) {
                // Relocks the camera that startRecord unlocked, giving it back to this activity.
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview stops before release, and camera is nulled so later calls see no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
