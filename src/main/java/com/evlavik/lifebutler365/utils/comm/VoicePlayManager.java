package com.evlavik.lifebutler365.utils.comm;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放: one shared MediaPlayer for voice notes, from a URL or a local recording.
 */
public class VoicePlayManager {

    /**
     * Only one note plays at a time: playSound releases the previous player first.
     */
    private static MediaPlayer mediaPlayer;
    /** The current player has finished preparing. */
    private static boolean prepared;
    /** Paused by the user (possibly before preparing ended). */
    private static boolean paused;

    /**
     * Plays the voice note; the listener is called when it ends, and also when it cannot be
     * played, so the caller's "playing" state is reset.
     */
    public static void playSound(String urlOrPath, MediaPlayer.OnCompletionListener listener) {
        // Clears prepared and paused too, so a new note starts unpaused.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A late callback from an already released player must not change the state of the
                // current one.
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                // If pause() came while preparing, the player stays prepared but stopped until
                // resume().
                if (!paused) {
                    mp.start();
                }
            }
        });
        try {
            player.setDataSource(urlOrPath);
            player.prepareAsync();
        } catch (Exception e) {
            // The listener receives the released player, so it must not call methods on it.
            release();
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }

    public static void pause() {
        paused = true;
        // MediaPlayer methods are only called once prepared; before that only the flag is kept.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void resume() {
        paused = false;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
    }
}
