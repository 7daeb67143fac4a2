package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent LiteAV SDK's ITXLivePlayListener (the player is native ARM code and not served):
 * the player's events (TXLiveConstants.PLAY_*), on the main thread.
 */
public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
