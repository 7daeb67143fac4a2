/*
 * Signs a user in by phone and password, WeChat or QQ. Every successful path stores a token,
 * fetches the member profile, saves it and finishes. Phone login gets a token directly. WeChat and
 * QQ first get an openId from their SDK, then ask the server for a token. An empty token opens the
 * bind screen for a result, and a RESULT_OK from it leads to the same profile fetch. WeChat's
 * reply comes back as an EventBus event handled by onWeChatLoginEvent.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.LoginRequestObject;
import com.evlavik.lifebutler365.model.request.LoginRequestParam;
import com.evlavik.lifebutler365.model.request.QQLoginRequestObject;
import com.evlavik.lifebutler365.model.request.QQLoginRequestParam;
import com.evlavik.lifebutler365.model.request.WeChatLoginRequestObject;
import com.evlavik.lifebutler365.model.request.WeChatLoginRequestParam;
import com.evlavik.lifebutler365.model.response.LoginResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.QQLoginResponseObject;
import com.evlavik.lifebutler365.model.response.WeChatLoginResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 登录：手机号加密码，或微信、QQ 登录（未绑定的第三方账号先去绑定）；可进入注册、忘记密码。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /** Sign-in types, as BindAccentActivity reads its "type" extra. */
    public static final int TYPE_WECHAT = 0;
    /**
     * These values pick which request onSignIn sends and go to the bind screen as its type extra.
     * Any value other than TYPE_WECHAT takes the QQ branch.
     */
    public static final int TYPE_QQ = 1;

    /**
     * Request code for the bind screen. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int BIND_REQUEST_CODE = 16;

    private EditText phoneEt;
    private EditText pwdEt;
    /**
     * Created on the first QQ tap and reused afterwards.
     */
    private Tencent tencent;

    /** QQ 登录回调：结果中带 openid 和 nickname */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // optString returns an empty string for a missing openid or nickname instead of
            // throwing.
            JSONObject json = (JSONObject) response;
            onSignIn(TYPE_QQ, json.optString("openid"), json.optString("nickname"));
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast("QQ登录已取消");
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true asks the base class to bind this page to EventBus. The @Subscribe method
        // only receives WeChat results while it is registered.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        phoneEt = (EditText) findViewById(R.id.login_phone_et);
        pwdEt = (EditText) findViewById(R.id.login_pwd_et);
        findViewById(R.id.login_tv).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
        findViewById(R.id.wechat_login_tv).setOnClickListener(this);
        findViewById(R.id.qq_login_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                login();
                break;
            case R.id.register_tv:
                go(RegisterActivity.class);
                break;
            case R.id.forget_pwd_tv:
                go(ForgetPwdActivity.class);
                break;
            case R.id.wechat_login_tv:
                weChatLogin();
                break;
            case R.id.qq_login_tv:
                qqLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 手机号密码登录
     */
    private void login() {
        String phone = StringUtils.getEditString(phoneEt);
        // The checks run in order: empty phone, invalid phone, empty password. The first failure
        // shows its toast and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.inputLoginPwd));
            return;
        }
        showLoading();
        LoginRequestParam param = new LoginRequestParam();
        param.setPhone(phone);
        param.setPassword(pwd);
        LoginRequestObject requestObject = new LoginRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1001", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // The loading indicator stays up across both requests; on this path only
                // requestMember's callbacks hide it.
                saveToken(resp.getResponse().getToken());
                requestMember();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 微信授权，结果由 wxapi.WXEntryActivity 经 EventBus 送回 onWeChatLoginEvent
     */
    private void weChatLogin() {
        String appId = getString(R.string.wx_app_id);
        // The app id comes from resources and is registered before the auth request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "lifebutler365_login";
        // sendReq returns false when the request cannot be handed to WeChat; only then is the
        // install toast shown.
        if (!api.sendReq(req)) {
            showToast("请先安装微信");
        }
    }

    @Subscribe
    public void onWeChatLoginEvent(SendAuth.Resp resp) {
        // Every non-OK code, whether an error or a user cancel, shows the same cancelled toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // SendAuth.Resp carries the openId but no nickname
            onSignIn(TYPE_WECHAT, resp.openId, "");
        } else {
            showToast("微信登录已取消");
        }
    }

    private void qqLogin() {
        if (tencent == null) {
            tencent = Tencent.createInstance(getString(R.string.qq_app_id), getApplicationContext());
        }
        // The outcome arrives in qqListener, which passes openid and nickname to onSignIn.
        tencent.login(this, "all", qqListener);
    }

    /**
     * 第三方账号登录：已绑定则直接登录，否则去绑定账户
     *
     * @param type     TYPE_WECHAT (c=1003) or TYPE_QQ (c=1004)
     * @param openId   the sign-in's openId
     * @param nickName the sign-in's nickname
     */
    public void onSignIn(final int type, final String openId, final String nickName) {
        // One loading indicator spans the sign-in request and then either the profile request or
        // the switch to the bind screen.
        showLoading();
        if (type == TYPE_WECHAT) {
            WeChatLoginRequestParam param = new WeChatLoginRequestParam();
            param.setOpenId(openId);
            param.setNickName(nickName);
            WeChatLoginRequestObject requestObject = new WeChatLoginRequestObject();
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1003", new HttpTool.HttpCallBack<WeChatLoginResponseObject>() {
                @Override
                public void onSuccess(WeChatLoginResponseObject resp) {
                    // A null response body is treated the same as an empty token and leads to
                    // binding.
                    onSignInToken(resp.getResponse() == null ? null : resp.getResponse().getToken(), type, openId, nickName);
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            QQLoginRequestParam param = new QQLoginRequestParam();
            param.setOpenId(openId);
            param.setNickName(nickName);
            QQLoginRequestObject requestObject = new QQLoginRequestObject();
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1004", new HttpTool.HttpCallBack<QQLoginResponseObject>() {
                @Override
                public void onSuccess(QQLoginResponseObject resp) {
                    onSignInToken(resp.getResponse() == null ? null : resp.getResponse().getToken(), type, openId, nickName);
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    private void onSignInToken(String token, int type, String openId, String nickName) {
        // A non-empty token means the third-party account is already linked, so this path joins
        // the phone-login path.
        if (!StringUtils.isEmpty(token)) {
            saveToken(token);
            requestMember();
            return;
        }
        // For an unlinked account, loading is hidden and the openId, nickname and type go to the
        // bind screen; WeChat passes an empty nickname.
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        bundle.putString("name", nickName);
        bundle.putInt("type", type);
        goForResult(BindAccentActivity.class, bundle, BIND_REQUEST_CODE);
    }

    private void saveToken(String token) {
        // commit rather than apply writes synchronously, so the token is stored before the next
        // request is built.
        App.getAppUserSharedPreferences().edit().putString("token", token).commit();
    }

    /**
     * 取登录会员的信息，保存后关闭页面
     */
    private void requestMember() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                // The profile is stored both on disk and in App. finish then returns to whichever
                // screen opened login.
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled bind, leaves the user on this page signed out.
        if (requestCode == BIND_REQUEST_CODE && resultCode == RESULT_OK) {
            requestMember();
        }
    }
}
