/*
 * Drawing is only a surface handed to the MediaPlayer, bound again whenever the surface is created
 * or destroyed.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tencent LiteAV SDK's TXCloudVideoView (native ARM code, not served): a FrameLayout holding the
 * SurfaceView that TXLivePlayer's MediaPlayer draws on, and a small log line of the last player event unless
 * disableLog(true).
 */
public class TXCloudVideoView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private final TextView logView;
    private MediaPlayer mediaPlayer;
    private boolean surfaceReady;
    private boolean logDisabled;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        logView = new TextView(context);
        logView.setTextColor(Color.WHITE);
        logView.setBackgroundColor(0x80000000);
        logView.setVisibility(View.GONE);
        addView(logView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Used by TXLivePlayer: the player that draws on this view's surface, or null. */
    public void setMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        if (player != null && surfaceReady) {
            player.setDisplay(surfaceView.getHolder());
        }
    }

    public void disableLog(boolean disable) {
        logDisabled = disable;
        if (disable) {
            logView.setVisibility(View.GONE);
        }
    }

    public void setLogText(Bundle status, Bundle event, int eventId) {
        if (logDisabled) {
            return;
        }
        // This stub shows only the event id and event bundle and ignores the status bundle, which
        // the SDK's view also displays.
        logView.setText("event " + eventId + (event == null ? "" : " " + event));
        logView.setVisibility(View.VISIBLE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mediaPlayer = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
