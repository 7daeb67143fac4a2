/*
 * Plays one video URL from the launch extras with a TXLivePlayer rendered into a TCVideoView, and
 * shows a cover image until playback begins. Two flags, mVideoPlay and mVideoPause, are shared by
 * the lifecycle callbacks, the root-view tap handler and the player event listener, and they
 * decide whether to start, pause or resume. Playback first starts from onResume. When the player
 * reports the end, the video is stopped and started again, so it loops.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.view.TCVideoView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

public class VideoPlayActivity extends BaseActivity implements ITXLivePlayListener {

    private String videoUrl;
    private String imgUrl;
    private TXLivePlayConfig mTXPlayConfig;
    /**
     * True after startPlay succeeds and false again after stopPlay; while it is false, both
     * onResume and a tap call startPlay.
     */
    private boolean mVideoPlay;
    /**
     * Set only by a user tap in play(), so onResume and onPause leave a user-paused video paused.
     */
    private boolean mVideoPause;
    private TXLivePlayer mTXLivePlayer;
    @Bind(R.id.video_view)
    TCVideoView mTXCloudVideoView;
    @Bind(R.id.av_play_img)
    ImageView playImg;
    @Bind(R.id.video_img)
    ImageView videoImg;
    @Bind(R.id.progress)
    ProgressBar mProgress;


    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
        imgUrl = extras.getString("imgUrl");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initViewsAndEvents() {
        // The loading indicator stays up until onPlayEvent receives PLAY_EVT_PLAY_BEGIN.
        showLoading();
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
        mTXCloudVideoView.disableLog(true);
        if(!StringUtils.isEmpty(imgUrl)){
            GlideUtils.showImg(videoImg,imgUrl);
        }

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true).init();
        }
    }


    /**
     * Hides the play icon and sets the player up for this view with software decoding and
     * full-fill rendering, then starts the URL as an MP4 video on demand. A non-zero return shows
     * the icon again and leaves mVideoPlay false, so a later tap or resume retries.
     */
    private boolean startPlay() {
        playImg.setVisibility(View.GONE);
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.enableHardwareDecode(false);
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXLivePlayer.setConfig(mTXPlayConfig);
        int ret = mTXLivePlayer.startPlay(this.videoUrl, TXLivePlayer.PLAY_TYPE_VOD_MP4);
        if (ret != 0) {
            playImg.setVisibility(View.VISIBLE);
            return false;
        } else {
            this.mVideoPlay = true;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();

        // On the first resume mVideoPlay is false, so playback starts; later resumes only resume
        // the player if the user had not paused it.
        if (mVideoPlay) {
            if (!mVideoPause) {
                mTXLivePlayer.resume();
            }
        } else {
            startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // stopPlay removes this activity as play listener before stopping, so player events stop
        // reaching it before it is torn down.
        mTXCloudVideoView.onDestroy();
        stopPlay(true);
        super.onDestroy();
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.root)
    void play() {
        // While playing, a tap toggles pause and resume and keeps the play icon visible exactly
        // when paused; if nothing is playing, the tap starts playback.
        if (mVideoPlay) {
            if (mVideoPause) {
                mTXLivePlayer.resume();
                playImg.setVisibility(View.GONE);
                mVideoPause = false;
            } else {
                mTXLivePlayer.pause();
                playImg.setVisibility(View.VISIBLE);
                mVideoPause = true;
            }
        } else {
            startPlay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 48 is passed on to this activity's caller, and the
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 48) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        mTXCloudVideoView.setLogText(null, param, event);

        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            hideLoading();
            // The cover image is hidden once playback begins.
            if(videoImg.isShown()){
                videoImg.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Both values are read as ints from the event bundle, and the bar's maximum is reset
            // to the duration on every progress event.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            if (mProgress != null) {
                mProgress.setProgress(progress);
                mProgress.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            showToast("网络异常，请检查网络");
        }else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (mProgress != null) {
                mProgress.setProgress(0);
            }
            // Stopping with false keeps the last frame; the cover is then shown again and playback
            // restarts.
            stopPlay(false);
            videoImg.setVisibility(View.VISIBLE);
            startPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


}
