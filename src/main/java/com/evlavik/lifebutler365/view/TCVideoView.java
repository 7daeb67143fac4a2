package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频播放视图: the player's video view; everything the player screen calls comes from
 * TXCloudVideoView.
 */
public class TCVideoView extends TXCloudVideoView {

    public TCVideoView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from XML.
     */
    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
