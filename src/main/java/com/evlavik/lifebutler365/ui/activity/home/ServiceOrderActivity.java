/*
 * Builds a service order on one screen: the user picks an address and visit time, types a
 * description and attaches photos (up to six), videos (up to three) and recorded voice clips (a
 * new one only while fewer than three exist), then submits. The photo and video lists each end
 * with an empty placeholder model that renders as the add tile, and code finds it by last position
 * plus empty path. Submitting disables the submit view as a lock and runs one chain, possibly
 * after refreshing the data index: upload photos, then videos, then voices, then post the order,
 * each success starting the next step that has items. Upload and post failures hide the loading
 * view and re-enable submit. Voice recording lives in a popup whose behaviour follows recordState
 * and a timer runnable that reposts itself.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.PostOrderRequestObject;
import com.evlavik.lifebutler365.model.request.PostOrderRequestParam;
import com.evlavik.lifebutler365.model.request.VideoRequestModel;
import com.evlavik.lifebutler365.model.request.VoiceRequestModel;
import com.evlavik.lifebutler365.model.response.AddressListResponseParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.OrderVideoModel;
import com.evlavik.lifebutler365.model.response.OrderVoiceModel;
import com.evlavik.lifebutler365.model.response.PostOrderResponseObject;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.ui.activity.PicturePreviewActivity;
import com.evlavik.lifebutler365.ui.activity.RecordVideoActivity;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.adapter.BasicAdapter;
import com.evlavik.lifebutler365.ui.adapter.ViewHolder;
import com.evlavik.lifebutler365.utils.comm.FileUtils;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.VoicePlayManager;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.evlavik.lifebutler365.view.NoScrollGridView;
import com.evlavik.lifebutler365.view.NoScrollListView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServiceOrderActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view binder and hold views only while bound.
     */
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.service_details_tv)
    TextView serviceDetailsTv;
    @Bind(R.id.info_et)
    EditText infoEt;
    @Bind(R.id.pic_grid)
    NoScrollGridView picGrid;
    @Bind(R.id.video_grid)
    NoScrollGridView videoGrid;
    @Bind(R.id.voice_list)
    NoScrollListView voiceList;
    @Bind(R.id.record_voice_tv)
    TextView recordVoiceTv;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    /**
     * Set only from the address picker result (request code 32); while it is null, submit stops
     * with a toast.
     */
    private String addrId;
    /**
     * Records which chooser was opened last (0 for photos, 1 for local videos), because both
     * results come back under the same chooser request code and onActivityResult needs it to
     * decide which list to fill.
     */
    private int type;
    /**
     * Chosen photos, plus a trailing LocalMedia with no path as the add tile whenever fewer than
     * six are chosen; with six photos there is no tile.
     */
    private List<LocalMedia> pics;
    private BasicAdapter<LocalMedia> picAdapter;
    /**
     * Chosen videos with the same trailing-tile rule, capped at three real entries.
     */
    private List<OrderVideoModel> videos;
    private BasicAdapter<OrderVideoModel> videoAdapter;
    private PopupWindow videoPop;
    /**
     * Recorded clips only; this list has no placeholder entry.
     */
    private List<OrderVoiceModel> voices;
    private BasicAdapter<OrderVoiceModel> voiceAdapter;
    /**
     * Index of the voice row tapped last, or -1 before any tap; deleting rows can leave it past
     * the end, so each use checks it against voices.size().
     */
    private int choosePos = -1;
    private TextView voiceTimeTv;
    private ImageView recordImg;
    private LinearLayout bottomLyt;
    private PopupWindow voicePop;
    /**
     * Recording state used by the record button: 0 idle, 1 recording, 2 stopped with a clip ready
     * to confirm or redo.
     */
    private int recordState;
    private MediaRecorder mMediaRecorder;
    /**
     * Seconds counter advanced by the handler once per tick; after recording stops it is also
     * stored as the clip's duration.
     */
    private int timeCount;
    private File mRecAudioFile;
    /**
     * Permission request codes: RECORD_AUDIO for the voice recorder, CAMERA for shooting a video.
     */
    private static final int RECORD_AUDIO = 32;
    private final int CAMERA = 256;
    private ServiceListResponseParam serviceInfo;
    private TimePickerView timePickerView;
    /**
     * Created in showVoicePop; each run sends a COUNTDOWN message and schedules itself again one
     * second later, until removeCallbacks stops it.
     */
    private Runnable mRunnable;
    private final int COUNTDOWN = 256;
    /**
     * Remote paths produced by the uploads; they are reset to null at each submit, so a media type
     * with nothing to upload is posted as null.
     */
    private List<String> uploadPics;
    private List<VideoRequestModel> uploadVideos;
    private List<VoiceRequestModel> uploadVoices;

    /**
     * Created on the thread that builds the activity, so it handles messages on the main thread
     * and may touch the popup's views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case COUNTDOWN:
                    // Splits the count into hours, minutes and seconds, e.g. 3725 gives 1, 2 (125
                    // / 60) and 5, shown as 01:02:05.
                    int hour = timeCount/3600;
                    int min = timeCount%3600/60;
                    int second = timeCount%60;
                    voiceTimeTv.setText(String.format("一 %02d:%02d:%02d 一", hour, min, second));
                    // The value is shown before it is incremented, so the first tick reads
                    // 00:00:00 and timeCount ends equal to the number of ticks shown.
                    timeCount++;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must supply a "service" extra; initViewsAndEvents and submit dereference
        // serviceInfo without a null check.
        serviceInfo = (ServiceListResponseParam) extras.getSerializable("service");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_order;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs after binding, so the bound views are ready; the three init methods install the
        // adapters and their placeholder entries.
        typeTv.setText(StringUtils.avoidNull(serviceInfo.getTitle()));
        serviceDetailsTv.setText(StringUtils.avoidNull(serviceInfo.getInfo()));
        initPic();
        initVideo();
        initVoice();
        infoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Beyond two lines the editor grows with its content; at two lines or fewer it is
                // held at a fixed 60dp height.
                if (infoEt.getLineCount() > 2) {
                    ViewGroup.LayoutParams params = infoEt.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    infoEt.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = infoEt.getLayoutParams();
                    params.height = WindowUtils.dp2px(60);
                    infoEt.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The plain init sets fitsSystemWindows first; the second init picks dark status bar text
        // on a primary-colour bar where dark fonts are supported, else light text on the main
        // colour.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.colorPrimary).keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.colorMain).keyboardEnable(true).init();
        }
    }

    private void initPic() {
        // The list starts with only the add tile, so a size of 1 means no photos are chosen.
        pics = new ArrayList<>();
        // The trailing empty item acts as the "add" button
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_add_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                // An item is the add tile only if it sits in the last position and has no path, so
                // a real photo in last place (six chosen) still shows as a photo with its delete
                // button.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.update_photo_btn);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    } else {
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // submitTv is unclickable while a submit is in progress, so taps here are
                        // ignored and the lists being uploaded stay unchanged.
                        if (submitTv.isClickable()) {
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                                // The chooser is given the photos already chosen (without the
                                // tile) as its preselection; it returns the whole new selection,
                                // which replaces pics in onActivityResult.
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                list.addAll(pics.subList(0, pics.size() - 1));
                                type = 0;
                                PictureUtils.chooseMultiplePic(ServiceOrderActivity.this, 6, list);
                            } else {
                                Bundle bundle = new Bundle();
                                List<String> param = new ArrayList<>();
                                // The preview list leaves out the add tile, and because the tile
                                // is always last the tapped position indexes the same photo; e.g.
                                // [a, b, tile] with b tapped sends [a, b] and position 1.
                                if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                                    for (LocalMedia item : pics.subList(0, pics.size() - 1)) {
                                        // A compressed copy is shown when one exists, otherwise
                                        // the original file.
                                        if (item.isCompressed()) {
                                            param.add(item.getCompressPath());
                                        } else {
                                            param.add(item.getPath());
                                        }
                                    }
                                } else {
                                    for (LocalMedia item : pics) {
                                        if (item.isCompressed()) {
                                            param.add(item.getCompressPath());
                                        } else {
                                            param.add(item.getPath());
                                        }
                                    }
                                }
                                bundle.putSerializable("imgs", (Serializable) param);
                                bundle.putInt("position", position);
                                go(PicturePreviewActivity.class, bundle);
                            }
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (submitTv.isClickable()) {
                            // Removing a photo from a full list of six leaves five real photos and
                            // no tile, so a new tile is appended when the list is under six and
                            // its last item has a path.
                            pics.remove(item);
                            if (pics.size() < 6) {
                                if (pics.get(pics.size() - 1).getPath() != null) {
                                    pics.add(new LocalMedia());
                                }
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }

    private void initVideo() {
        videos = new ArrayList<>();
        videos.add(new OrderVideoModel());
        // Same trailing-tile scheme as the photos, with a cap of three videos.
        videoAdapter = new BasicAdapter<OrderVideoModel>(this, videos, R.layout.item_add_video) {
            @Override
            protected void render(ViewHolder holder, final OrderVideoModel item, final int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getVideoUrl())) {
                    GlideUtils.showImg(img, R.mipmap.update_video_btn);
                    holder.gone(R.id.play_img);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.play_img);
                    holder.visible(R.id.id_delete_img);
                    GlideUtils.showImg(img, item.getImgUrl());
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (submitTv.isClickable()) {
                            // Only the add tile reacts to a tap; it opens the sheet that offers a
                            // local video or a new recording.
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getVideoUrl())) {
                                showVideoPop();
                            }
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (submitTv.isClickable()) {
                            videos.remove(item);
                            // A deletion from a full list of three leaves two and no tile, so one
                            // is appended when the last item has a URL.
                            if (videos.size() < 3) {
                                if (videos.get(videos.size() - 1).getVideoUrl() != null) {
                                    videos.add(new OrderVideoModel());
                                }
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        videoGrid.setAdapter(videoAdapter);
    }

    private void initVoice() {
        voices = new ArrayList<>();
        voiceAdapter = new BasicAdapter<OrderVoiceModel>(this, voices, R.layout.item_add_voice) {
            @Override
            protected void render(ViewHolder holder, final OrderVoiceModel item, int position) {
                ImageView playImg = holder.getSubView(R.id.play_img);
                holder.setText(R.id.time_tv, item.showTime());
                // Play states are 0 stopped, 1 playing (shown with an animated icon) and 2 paused;
                // rendering only reflects the state, which the row click listener changes.
                if (item.getPlayState() == 1) {
                    playImg.setImageResource(R.drawable.voice_play_bg);
                    AnimationDrawable animationDrawable = (AnimationDrawable) playImg.getDrawable();
                    animationDrawable.start();
                } else {
                    playImg.setImageResource(R.mipmap.audion_icon);
                }
                // Unlike photo and video deletion, this delete does not check whether a submit is
                // in progress.
                holder.onClick(R.id.delete_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voices.remove(item);
                        voiceAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        voiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final OrderVoiceModel item = voices.get(position);
                // Tapping a different row resets the old row to stopped so only one row shows as
                // playing; the bounds check covers rows removed since they were tapped.
                if (choosePos == -1) {
                    choosePos = position;
                } else if (choosePos != position) {
                    if (choosePos < voices.size()) {
                        voices.get(choosePos).setPlayState(0);
                    }
                    choosePos = position;
                }
                // From stopped, any current playback is released and this clip starts, returning
                // to stopped when it completes; from playing it pauses; from paused it resumes.
                if (item.getPlayState() == 0) {
                    VoicePlayManager.release();
                    item.setPlayState(1);
                    voiceAdapter.notifyDataSetChanged();
                    VoicePlayManager.playSound(item.getVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            item.setPlayState(0);
                            voiceAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (item.getPlayState() == 1) {
                    item.setPlayState(2);
                    voiceAdapter.notifyDataSetChanged();
                    VoicePlayManager.pause();
                } else if (item.getPlayState() == 2) {
                    item.setPlayState(1);
                    voiceAdapter.notifyDataSetChanged();
                    VoicePlayManager.resume();
                }
            }
        });
        voiceList.setAdapter(voiceAdapter);
    }

    private void showVideoPop() {
        // The sheet is inflated and wired once, then reused on every later call.
        if (videoPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_choose_video, null);
            TextView localTv = view.findViewById(R.id.local_video_tv);
            TextView shootTv = view.findViewById(R.id.shoot_video_tv);
            TextView cancelTv = view.findViewById(R.id.cancel_tv);
            localTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = 1;
                    // This is reached only from the add tile, so videos.size() - 1 is the count of
                    // real videos; e.g. one video plus the tile gives 3 - 1 = 2 more allowed.
                    PictureUtils.chooseMultipleVideo(ServiceOrderActivity.this, 3 - (videos.size() - 1), null);
                    videoPop.dismiss();
                }
            });
            shootTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPop.dismiss();
                    // From API 23 storage, microphone and camera must be granted at runtime; if
                    // any is missing they are requested with the CAMERA code and
                    // onRequestPermissionsResult opens the recorder once all three are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionChecker.checkSelfPermission(ServiceOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && PermissionChecker.checkSelfPermission(ServiceOrderActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && PermissionChecker.checkSelfPermission(ServiceOrderActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            Bundle bundle = new Bundle();
                            // The recorder is given a maximum duration of 30000 ms, and its result
                            // comes back under request code 64.
                            bundle.putInt("maxRecordDuration", 30000);
                            goForResult(RecordVideoActivity.class, bundle, 64);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, CAMERA);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("maxRecordDuration", 30000);
                        goForResult(RecordVideoActivity.class, bundle, 64);
                    }
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPop.dismiss();
                }
            });
            videoPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            videoPop.setTouchable(true);
            // A background drawable is set on the popup; the window behind is dimmed to half alpha
            // when it shows, and the dismiss listener restores full alpha.
            videoPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            videoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(ServiceOrderActivity.this, 1.0f);
                }
            });
        }
        videoPop.showAtLocation((View) findViewById(R.id.root_lyt), Gravity.BOTTOM, 0, 0);
        WindowUtils.backgroundAlpha(this, 0.5f);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // Records AMR-NB audio from the microphone into a new temp file; on success the state
        // becomes recording, the counter is reset and the timer runnable starts at once.
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Each call makes a new file, so re-recording replaces mRecAudioFile and the confirmed
            // clip is the latest take.
            mRecAudioFile = File.createTempFile("recaudio_", ".amr", FileUtils.getTempDir(getApplicationContext()));
            mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare(); // Prepare and start
            mMediaRecorder.start();
            recordState = 1;
            recordImg.setImageResource(R.mipmap.audio_ing_btn);
            timeCount = 0;
            recordImg.post(mRunnable);
        } catch (IOException e) {
            e.printStackTrace();
            // The recorder is released and cleared on an IOException so stopRecord and onDestroy
            // skip it later.
            mMediaRecorder.release();
            mMediaRecorder = null;
            showToast("录制失败");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // The state and icon change even when no recorder is active, which lets the popup's
        // dismiss path reuse this method.
        recordState = 2;
        recordImg.setImageResource(R.mipmap.audio_complete_btn);
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        recordImg.removeCallbacks(mRunnable);
        // The re-record and confirm row appears only once a recording file exists.
        if (mRecAudioFile != null) {
            bottomLyt.setVisibility(View.VISIBLE);
        } else {
            showToast("录制失败");
        }
    }

    private void showVoicePop() {
        // The popup is built once; its time label, record button and bottom row are kept in fields
        // because startRecord, stopRecord and the handler use them.
        if (voicePop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_record_voice, null);
            voiceTimeTv = view.findViewById(R.id.time_tv);
            recordImg = view.findViewById(R.id.record_img);
            bottomLyt = view.findViewById(R.id.bottom_lyt);
            TextView reRecordTv = view.findViewById(R.id.re_record_tv);
            TextView sureTv = view.findViewById(R.id.sure_tv);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    recordImg.postDelayed(this, 1000);
                }
            };
            recordImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while stopped (state 2) does nothing; the re-record and confirm
                    // buttons handle that state.
                    if (recordState == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (PermissionChecker.checkSelfPermission(ServiceOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && PermissionChecker.checkSelfPermission(ServiceOrderActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                startRecord();
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
                            }
                        } else {
                            startRecord();
                        }
                    } else if (recordState == 1) {
                        stopRecord();
                    }
                }
            });
            reRecordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRecord();
                }
            });
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs the dismiss listener, which resets the popup UI but leaves
                    // timeCount and mRecAudioFile unchanged, so the new model still reads the
                    // clip's path and duration.
                    voicePop.dismiss();
                    OrderVoiceModel model = new OrderVoiceModel();
                    model.setVoiceUrl(mRecAudioFile.getAbsolutePath());
                    model.setTime(timeCount);
                    voices.add(model);
                    voiceAdapter.notifyDataSetChanged();
                }
            });
            voicePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            voicePop.setTouchable(true);
            voicePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // However the popup closes, a recording in progress is stopped and the popup is reset
            // to idle with an empty timer label for the next opening.
            voicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(ServiceOrderActivity.this, 1.0f);
                    if (mMediaRecorder != null) {
                        stopRecord();
                    }
                    recordState = 0;
                    recordImg.setImageResource(R.mipmap.audio_rec_btn);
                    bottomLyt.setVisibility(View.INVISIBLE);
                    voiceTimeTv.setText(getResources().getString(R.string.clickRecord));
                }
            });
        }
        voicePop.showAtLocation((View) findViewById(R.id.root_lyt), Gravity.BOTTOM, 0, 0);
        WindowUtils.backgroundAlpha(this, 0.5f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A clip that is playing when the screen leaves the foreground is paused and marked
        // paused, so tapping its row later resumes it.
        if (choosePos != -1 && choosePos < voices.size()) {
            if (voices.get(choosePos).getPlayState() == 1) {
                voices.get(choosePos).setPlayState(2);
                voiceAdapter.notifyDataSetChanged();
                VoicePlayManager.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder, the shared player and the timer callbacks are cleaned up before the base
        // class tears down.
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        VoicePlayManager.release();
        if (recordImg != null && mRunnable != null) {
            recordImg.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RECORD_AUDIO:
                // Result entries follow the order of the requested permissions; the length check
                // covers a cancelled request, which returns an empty array.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    showToast(getResources().getString(R.string.settingVoicePermission));
                }
                break;
            case CAMERA:
                // All three camera-path permissions must be granted before the recorder is opened,
                // with the same extras and request code as the direct path.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("maxRecordDuration", 30000);
                    goForResult(RecordVideoActivity.class, bundle, 64);
                } else {
                    showToast(getResources().getString(R.string.settingVideoPermission));
                }
                break;
            default:
                break;
        }
    }

    private String formatDate(Date date) {
        // Gives minute precision, matching the time picker, which has its seconds column turned
        // off.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    @OnClick({R.id.address_lyt, R.id.time_lyt, R.id.service_details_lyt, R.id.record_voice_tv, R.id.submit_tv, R.id.check_details_lyt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_lyt:
                // Choosing an address needs a logged-in user; otherwise the login screen opens
                // instead.
                if (App.getCurrentUser() == null) {
                    go(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("choose", true);
                // The address list is opened in choose mode; its answer arrives in
                // onActivityResult under code 32.
                goForResult(ServiceAddressActivity.class, bundle, 32);
                break;
            case R.id.check_details_lyt:
                Bundle checkBundle = new Bundle();
                checkBundle.putString("title", getResources().getString(R.string.chargeStandard));
                checkBundle.putInt("showType", 0);
                checkBundle.putString("content", StringUtils.avoidNull(serviceInfo.getFeeStandard()));
                go(WebActivity.class, checkBundle);
                break;
            case R.id.time_lyt:
                // The picker is built once with year through minute columns enabled and seconds
                // off; each opening resets it to the current time.
                if (timePickerView == null) {
                    timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            timeTv.setText(formatDate(date));
                        }
                    }).setCancelText(getResources().getString(R.string.cancel))
                            .setSubmitText(getResources().getString(R.string.sure))
                            .setTitleText(getResources().getString(R.string.doorOfTime))
                            .setType(new boolean[]{true, true, true, true, true, false})
                            .isCenterLabel(false).build();
                }
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.record_voice_tv:
                // A new clip can be recorded only while fewer than three exist.
                if (voices.size() < 3) {
                    showVoicePop();
                }
                break;
            case R.id.submit_tv:
                // Validation runs in order: address, then time, then at least one of text, voice,
                // photo or video.
                if (addrId == null) {
                    showToast(getResources().getString(R.string.chooseLocation));
                    return;
                }
                String time = timeTv.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    showToast(getResources().getString(R.string.chooseDoorTime));
                    return;
                }
                String info = StringUtils.getEditString(infoEt);
                // A photo or video list of size 1 holds only the add tile, so all four checks
                // together mean nothing was entered.
                if (TextUtils.isEmpty(info) && voices.size() <= 0 && pics.size() <= 1 && videos.size() <= 1) {
                    showToast(getResources().getString(R.string.finishAtLeastOne));
                    return;
                }
                showLoading();
                // Old upload results are cleared and submit is locked before any asynchronous
                // work, so a second tap cannot start another chain.
                uploadPics = null;
                uploadVideos = null;
                uploadVoices = null;
                submitTv.setClickable(false);
                // The chain starts at the first media type with items: photos, else videos, else
                // voices, else the order is posted directly; the else branch refreshes the data
                // index first, whose ORDER_IMGS value every upload uses as its target.
                if (voices.size() <= 0 && pics.size() <= 1 && videos.size() <= 1 || App.getDataIndex().size() >= 0) {
                    if (pics.size() > 1) {
                        // The trailing tile is left out of the upload when present; with six
                        // photos there is no tile and the whole list is sent.
                        if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                            List<LocalMedia> param = new ArrayList<>();
                            param.addAll(pics.subList(0, pics.size() - 1));
                            uploadPic(param);
                        } else {
                            uploadPic(pics);
                        }
                    } else if (videos.size() > 1) {
                        if (StringUtils.isEmpty(videos.get(videos.size() - 1).getVideoUrl())) {
                            List<OrderVideoModel> param = new ArrayList<>();
                            param.addAll(videos.subList(0, videos.size() - 1));
                            uploadVideo(param);
                        } else {
                            uploadVideo(videos);
                        }
                    } else if (voices.size() > 0) {
                        uploadVoices();
                    } else {
                        postOrder();
                    }
                } else {
                    requestDataIndex();
                }
                break;
        }
    }

    private void requestDataIndex() {
        // Rebuilds the shared code-to-value index from the response, then continues with the same
        // upload chain as submit.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1/lifekeeper365_interface/api?c=1023",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        App.getDataIndex().clear();
                        for (DataIndexResponseParam child : resp.getList()) {
                            App.getDataIndex().put(child.getCode(), child.getVal());
                        }
                        if (pics.size() > 1) {
                            if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                                List<LocalMedia> param = new ArrayList<>();
                                param.addAll(pics.subList(0, pics.size() - 1));
                                uploadPic(param);
                            } else {
                                uploadPic(pics);
                            }
                        } else if (videos.size() > 1) {
                            if (StringUtils.isEmpty(videos.get(videos.size() - 1).getVideoUrl())) {
                                List<OrderVideoModel> param = new ArrayList<>();
                                param.addAll(videos.subList(0, videos.size() - 1));
                                uploadVideo(param);
                            } else {
                                uploadVideo(videos);
                            }
                        } else if (voices.size() > 0) {
                            uploadVoices();
                        } else {
                            postOrder();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    private void uploadPic(final List<LocalMedia> params) {
        // Runs on a new background thread; each photo is uploaded from its compressed copy when it
        // has one, otherwise from the original path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                for (int i = 0; i < params.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    if (params.get(i).isCompressed()) {
                        ossFileBean.setFile(new File(params.get(i).getCompressPath()));
                    } else {
                        ossFileBean.setFile(new File(params.get(i).getPath()));
                    }
                    files.add(ossFileBean);
                }
                getOssInstance().uploadFileList(files, App.getDataIndex().get("ORDER_IMGS"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // The remote paths are collected in result order, then the chain continues
                        // to videos, voices or the post.
                        if (uploadPics == null) {
                            uploadPics = new ArrayList<>();
                        } else {
                            uploadPics.clear();
                        }
                        for (OSSFileResultBean item : list) {
                            uploadPics.add(item.getFilePath());
                        }
                        if (videos.size() > 1) {
                            if (StringUtils.isEmpty(videos.get(videos.size() - 1).getVideoUrl())) {
                                List<OrderVideoModel> param = new ArrayList<>();
                                param.addAll(videos.subList(0, videos.size() - 1));
                                uploadVideo(param);
                            } else {
                                uploadVideo(videos);
                            }
                        } else if (voices.size() > 0) {
                            uploadVoices();
                        } else {
                            postOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the loading view is hidden and submit is unlocked so the user
                        // can retry from the start.
                        hideLoading();
                        submitTv.setClickable(true);
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    private void uploadVideo(final List<OrderVideoModel> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                // Each video adds two files that share its local path as key: type 0 for the
                // video, type 1 for its cover image.
                for (int i = 0; i < params.size(); i++) {
                    OSSFileBean ossVideoBean = new OSSFileBean();
                    ossVideoBean.setType(0);
                    ossVideoBean.setKey(params.get(i).getVideoUrl());
                    ossVideoBean.setFile(new File(params.get(i).getVideoUrl()));
                    OSSFileBean ossImgBean = new OSSFileBean();
                    ossImgBean.setType(1);
                    ossImgBean.setKey(params.get(i).getVideoUrl());
                    ossImgBean.setFile(new File(params.get(i).getImgUrl()));
                    files.add(ossVideoBean);
                    files.add(ossImgBean);
                }
                getOssInstance().uploadFileList(files, App.getDataIndex().get("ORDER_IMGS"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        if (uploadVideos == null) {
                            uploadVideos = new ArrayList<>();
                        } else {
                            uploadVideos.clear();
                        }
                        // Results are paired again by key, e.g. two videos give four results that
                        // fold into two request models, each with a video URL and a cover URL;
                        // because a HashMap is used, their order need not follow the selection
                        // order.
                        Map<String, VideoRequestModel> map = new HashMap<>();
                        for (OSSFileResultBean item : list) {
                            if (map.containsKey(item.getKey())) {
                                VideoRequestModel video = map.get(item.getKey());
                                if (item.getType() == 0) {
                                    video.setVideoUrl(item.getFilePath());
                                } else {
                                    video.setVideoImg(item.getFilePath());
                                }
                            } else {
                                VideoRequestModel video = new VideoRequestModel();
                                if (item.getType() == 0) {
                                    video.setVideoUrl(item.getFilePath());
                                } else {
                                    video.setVideoImg(item.getFilePath());
                                }
                                map.put(item.getKey(), video);
                            }
                        }
                        uploadVideos.addAll(map.values());
                        // Voice clips are uploaded next if any exist; otherwise the order is
                        // posted.
                        if (voices.size() > 0) {
                            uploadVoices();
                        } else {
                            postOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        submitTv.setClickable(true);
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    private void uploadVoices() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                // Uploads every entry of voices directly, since that list has no placeholder; each
                // file's key is its local path.
                for (int i = 0; i < voices.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    ossFileBean.setFile(new File(voices.get(i).getVoiceUrl()));
                    ossFileBean.setKey(voices.get(i).getVoiceUrl());
                    files.add(ossFileBean);
                }
                getOssInstance().uploadFileList(files, App.getDataIndex().get("ORDER_IMGS"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        if (uploadVoices == null) {
                            uploadVoices = new ArrayList<>();
                        } else {
                            uploadVoices.clear();
                        }
                        for (OSSFileResultBean item : list) {
                            VoiceRequestModel voice = new VoiceRequestModel();
                            voice.setVoiceUrl(item.getFilePath());
                            for (OrderVoiceModel child : voices) {
                                // The duration is found by matching the result key to a clip's
                                // local path; if none matches, that clip's time stays unset.
                                if (TextUtils.equals(child.getVoiceUrl(), item.getKey())) {
                                    voice.setVoiceTime(child.getTime());
                                    break;
                                }
                            }
                            uploadVoices.add(voice);
                        }
                        postOrder();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        submitTv.setClickable(true);
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    private void postOrder() {
        PostOrderRequestParam param = new PostOrderRequestParam();
        param.setAddrId(addrId);
        String time = timeTv.getText().toString().trim();
        // If the time label still holds the "door now" text, the current time is sent, formatted
        // the same way as a picked time.
        if (TextUtils.equals(time, getResources().getString(R.string.doorNow))) {
            time = formatDate(new Date());
        }
        param.setServiceDate(time);
        param.setInfo(StringUtils.getEditString(infoEt));
        param.setServiceId(serviceInfo.getObjId());
        // Media lists that were not uploaded in this submit are still null and go out as null.
        param.setImgList(uploadPics);
        param.setVoiceList(uploadVoices);
        param.setVideoList(uploadVideos);
        param.setOrderType("0");
        PostOrderRequestObject requestObject = new PostOrderRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10110", new HttpTool.HttpCallBack<PostOrderResponseObject>() {
            @Override
            public void onSuccess(PostOrderResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                Bundle bundle = new Bundle();
                // A successful post opens the deposit payment screen with the returned order id,
                // reports RESULT_OK to the caller and closes this screen.
                bundle.putString("orderId", resp.getParam().getOrderId());
                go(PayDepositActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    public String saveBitmapFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 to a new photo path and returns that path, or
        // null if writing fails; onActivityResult drops a video whose cover path is null.
        File file = new File(FileUtils.createPhotoPath(this));
        String absolutePath;
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
            absolutePath = file.getAbsolutePath();
            bos.flush();
            bos.close();
        } catch (IOException e) {
            absolutePath = null;
        }
        return absolutePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the lists keep their placeholder tiles
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    AddressListResponseParam address = (AddressListResponseParam) data.getSerializableExtra("address");
                    addrId = address.getRecordId();
                    nameTv.setText(StringUtils.avoidNull(address.getName()) + "   " + StringUtils.avoidNull(address.getPhone()));
                    addressTv.setText(StringUtils.avoidNull(address.getAddr()));
                    addressTv.setVisibility(View.VISIBLE);
                    break;
                case 64:
                    // Shooting is reached only from the add tile, so the last entry is the tile;
                    // it is replaced by the new video and added back only while fewer than three
                    // videos exist.
                    videos.remove(videos.size() - 1);
                    OrderVideoModel model = new OrderVideoModel();
                    model.setVideoUrl(data.getStringExtra("path"));
                    model.setImgUrl(data.getStringExtra("imgPath"));
                    videos.add(model);
                    if (videos.size() < 3) {
                        videos.add(new OrderVideoModel());
                    }
                    videoAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (type == 0) {
                        // The chooser returned the full selection, preselection included, so the
                        // list is replaced rather than appended to, and a tile is added again when
                        // under six.
                        pics.clear();
                        pics.addAll(selectList);
                        if (pics.size() < 6) {
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                    } else {
                        if (selectList != null && selectList.size() > 0) {
                            // The tile is removed before appending; each chosen video gets a cover
                            // from a frame read from the file, saved as a JPEG.
                            videos.remove(videos.size() - 1);
                            for (LocalMedia item : selectList) {
                                OrderVideoModel videoModel = new OrderVideoModel();
                                videoModel.setVideoUrl(item.getPath());
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(item.getPath());
                                Bitmap bitmap = media.getFrameAtTime();
                                try {
                                    media.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                videoModel.setImgUrl(saveBitmapFile(bitmap));
                                if (videoModel.getImgUrl() == null) {
                                    showToast("视频封面保存失败");
                                } else {
                                    videos.add(videoModel);
                                }
                            }
                        }
                        // The add tile is restored only while fewer than three videos remain, so a
                        // full list shows no tile.
                        if (videos.size() < 3) {
                            videos.add(new OrderVideoModel());
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
