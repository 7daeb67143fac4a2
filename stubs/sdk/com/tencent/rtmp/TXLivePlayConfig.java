package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV SDK's TXLivePlayConfig: player settings (the stand-in player has none).
 */
public class TXLivePlayConfig {
}
