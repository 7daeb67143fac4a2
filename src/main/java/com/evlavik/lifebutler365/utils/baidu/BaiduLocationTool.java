/*
 * Wraps the Baidu location SDK. Each startLocation call creates its own LocationClient, waits for
 * the first fix, stops that client and passes the BDLocation to the caller's listener.
 */
package com.evlavik.lifebutler365.utils.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：每次 startLocation 取一次定位，在主线程回调后即停止定位。城市为空表示定位失败。
 */
public class BaiduLocationTool {

    private final Context context;

    private BaiduLocationTool(Context context) {
        // Keeping the application context means a client started from a screen does not hold on to
        // that screen.
        this.context = context.getApplicationContext();
    }

    public static BaiduLocationTool newInstance(Context context) {
        return new BaiduLocationTool(context);
    }

    /**
     * 开始定位
     */
    public void startLocation(final LocationListener listener) {
        final LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before notifying makes each call deliver a single result.
                client.stop();
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }
}
