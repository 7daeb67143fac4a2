/*
 * Turns server-signed payment parameters into a WeChat PayReq and sends it through an IWXAPI that
 * is created and registered with the app id in the constructor. Callers fill a WXPay from the
 * server reply and call payRequest. When the request cannot be sent, a failed PayResp is posted on
 * EventBus right here. Subscribers of BaseResp also receive it, because EventBus delivers to
 * superclass subscribers by default, so a page handles this failure and WeChat's own reply in one
 * place.
 */
package com.evlavik.lifebutler365.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付：把服务器签好的支付参数交给微信。支付结果由微信回调 wxapi.WXPayEntryActivity，经 EventBus 发出 BaseResp；
 * 调不起微信（未安装等）时这里直接发出一个失败的 PayResp，页面据此提示重新支付。
 */
public class WXPayTool {

    private final IWXAPI api;
    /**
     * Bound to the main looper, so the failure event is posted on the main thread whichever thread
     * calls payRequest.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WXPayTool(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * 发起支付
     */
    public void payRequest(WXPay pay) {
        // Each field is copied unchanged because WeChat checks it against the server's signature.
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.packageValue = pay.getPackageStr();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        req.sign = pay.getSign();
        // sendReq returns false when the request could not be handed to WeChat, for example when
        // WeChat is not installed.
        if (!api.sendReq(req)) {
            final PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            resp.errStr = "无法调起微信支付";
            // The failure event carries the same prepay id as the request it belongs to.
            resp.prepayId = pay.getPrepayId();
            // Posting through the handler delivers the event after payRequest has returned, on the
            // main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(resp);
                }
            });
        }
    }

    /**
     * 服务器返回的微信支付参数
     */
    public static class WXPay {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageStr;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
