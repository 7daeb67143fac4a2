package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV SDK's TXLiveConstants: render modes, player events and event bundle keys.
 */
public class TXLiveConstants {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;

    /** Playback started. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** Playback position; the bundle holds EVT_PLAY_PROGRESS and EVT_PLAY_DURATION. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Playback reached the end. */
    public static final int PLAY_EVT_PLAY_END = 2006;
    /** The video could not be loaded or played. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    /** int: position in milliseconds. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    /** int: duration in milliseconds. */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
