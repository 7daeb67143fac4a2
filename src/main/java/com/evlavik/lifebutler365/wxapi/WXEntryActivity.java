/*
 * WeChat's SDK opens this activity with a login result. handleIntent passes that result to onReq
 * or onResp. Only a SendAuth.Resp is posted on the default EventBus. Every path finishes the
 * activity, so it never stays on screen.
 */
package com.evlavik.lifebutler365.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlavik.lifebutler365.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调（路径由微信 SDK 规定）：把授权结果 SendAuth.Resp 经 EventBus 交给 LoginActivity，随即关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        // False means the intent held nothing for this handler, so the activity closes without a
        // callback.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the intent keeps getIntent() returning the latest result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive the response.
            EventBus.getDefault().post(baseResp);
        }
        finish();
    }
}
