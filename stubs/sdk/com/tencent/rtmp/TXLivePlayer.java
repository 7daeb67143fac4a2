/*
 * A MediaPlayer-backed imitation: startPlay replaces any earlier player, and each MediaPlayer
 * callback first checks that it still belongs to the current one before acting.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV SDK's TXLivePlayer (native ARM code, not served): plays the URL with the
 * framework MediaPlayer on the TXCloudVideoView's surface and reports PLAY_EVT_PLAY_BEGIN, PLAY_EVT_PLAY_PROGRESS
 * (every PROGRESS_INTERVAL ms while playing), PLAY_EVT_PLAY_END or PLAY_ERR_NET_DISCONNECT on the main thread.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final long PROGRESS_INTERVAL = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                sendProgress(player.getCurrentPosition(), player.getDuration());
                mainHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null) {
            playerView.setMediaPlayer(null);
        }
        playerView = view;
        if (playerView != null) {
            playerView.setMediaPlayer(player);
        }
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores hardware decoding, render rotation, render mode and config, all of which
     * the SDK's player applies.
     */
    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /**
     * Starts playing the URL; 0 when accepted, -1 when the URL cannot be opened.
     */
    public int startPlay(String url, int type) {
        // The type argument is ignored in this stub, while the SDK uses it to pick how the URL is
        // played.
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
        } catch (Exception e) {
            mp.release();
            return -1;
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                prepared = true;
                m.start();
                send(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                mainHandler.removeCallbacks(progressTick);
                mainHandler.post(progressTick);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                mainHandler.removeCallbacks(progressTick);
                sendProgress(m.getDuration(), m.getDuration());
                send(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == player) {
                    ITXLivePlayListener l = listener;
                    stopPlay(false);
                    if (l != null) {
                        l.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
                    }
                }
                return true;
            }
        });
        player = mp;
        prepared = false;
        if (playerView != null) {
            playerView.setMediaPlayer(mp);
        }
        mp.prepareAsync();
        return 0;
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            mainHandler.removeCallbacks(progressTick);
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            mainHandler.removeCallbacks(progressTick);
            mainHandler.post(progressTick);
        }
    }

    public void stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacks(progressTick);
        if (player != null) {
            MediaPlayer mp = player;
            player = null;
            prepared = false;
            if (playerView != null) {
                playerView.setMediaPlayer(null);
            }
            mp.release();
        }
    }

    private void sendProgress(int position, int duration) {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, duration);
        send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
    }

    private void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
