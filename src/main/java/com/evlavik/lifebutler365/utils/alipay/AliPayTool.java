/*
 * Each pay() call starts a new thread that runs Alipay's PayTask.payV2 and reduces the result map
 * to a success flag and a message. The outcome is handed back on the main thread to whichever
 * listener is set at that moment.
 */
package com.evlavik.lifebutler365.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程用支付宝 SDK 支付服务器签好的订单串，结果在主线程回调。
 * resultStatus 为 "9000" 才算成功，其余（含 SDK 出错）都回调 onPayError。
 */
public class AliPayTool {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnAliPayResultListener onAliPayResultListener;

    public AliPayTool(Activity activity) {
        this.activity = activity;
    }

    public void setOnAliPayResultListener(OnAliPayResultListener onAliPayResultListener) {
        this.onAliPayResultListener = onAliPayResultListener;
    }

    /**
     * 发起支付
     *
     * @param orderInfo 服务器签名后的订单串
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status;
                String info;
                try {
                    // payV2 blocks until the user leaves the payment screen, so it must run off
                    // the main thread; true lets the SDK show its loading view.
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    status = result.get("resultStatus");
                    // Example: resultStatus "6001" with an empty memo gives "支付未完成（6001）"; a
                    // non-empty memo is used as it is.
                    info = TextUtils.isEmpty(result.get("memo")) ? "支付未完成（" + status + "）" : result.get("memo");
                } catch (Throwable e) {
                    // A null status makes the success test below false, so any exception ends in
                    // onPayError.
                    status = null;
                    info = "支付失败：" + e;
                }
                final boolean success = "9000".equals(status);
                final String resultInfo = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when this post runs, not when pay() began, so a
                        // listener cleared in the meantime drops the result.
                        if (onAliPayResultListener == null) {
                            return;
                        }
                        if (success) {
                            onAliPayResultListener.onPaySuccess();
                        } else {
                            onAliPayResultListener.onPayError(resultInfo);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAliPayResultListener {
        void onPaySuccess();

        void onPayError(String resultInfo);
    }
}
