/*
 * Sends a POST on a shared cached thread pool, with the request serialised by fastjson as the
 * body, to the server_url resource followed by the path and query of the caller's URL. The reply
 * body is parsed into the response class named by the callback's type argument, and the outcome is
 * posted to the main looper. onSuccess runs only when the reply's code is "0", and onError gets
 * the server's message and code otherwise. Any connection, I/O or parse failure calls onError with
 * a fixed message and code "-1".
 */
package com.evlavik.lifebutler365.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：把请求对象以 JSON 发给服务器（设置 server_url 所指的地址，保留调用方 URL 的路径和 c= 命令），
 * 带上登录令牌，把回复解析成回调的类型，在主线程回调成功或失败。
 */
public class HttpTool {

    /**
     * A cached pool gives each concurrent request its own thread and reuses idle threads, so
     * requests never wait behind one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String serverUrl;

    public HttpTool(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    public interface HttpCallBack<T> {
        void onSuccess(T resp);

        void onError(String message, String errorCode);
    }

    public <T extends BaseResponseObject> void post(final BaseRequestObject request, final String url, final HttpCallBack<T> callBack) {
        // Read on the calling thread before the task is queued; with no stored token an empty
        // token header is sent.
        final String token = App.getAppUserSharedPreferences().getString("token", "");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T resp;
                try {
                    URL target = new URL(url);
                    // Only the path and query of url are kept: for a url with path /api/index and
                    // query c=Login, getFile gives "/api/index?c=Login", which is appended to
                    // serverUrl.
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + target.getFile()).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    connection.setRequestProperty("token", token);
                    OutputStream out = connection.getOutputStream();
                    out.write(JSON.toJSONString(request).getBytes("UTF-8"));
                    out.close();
                    // getInputStream throws for HTTP error statuses, so those also end in the "-1"
                    // error below.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    resp = JSON.parseObject(body.toString("UTF-8"), responseType(callBack));
                    // An empty body or a literal null parses to null, and it is turned into the
                    // same network error rather than reaching the code check.
                    if (resp == null) {
                        throw new java.io.IOException("empty reply");
                    }
                } catch (Exception e) {
                    error(callBack, "网络连接失败，请稍后再试", "-1");
                    return;
                }
                final T result = resp;
                // A null code also counts as a failure, since "0".equals(null) is false.
                if (!"0".equals(result.getCode())) {
                    error(callBack, result.getMessage(), result.getCode());
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Both failure paths use this so that onError, like onSuccess, always runs on the main thread.
     */
    private static void error(final HttpCallBack<?> callBack, final String message, final String code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(message, code);
            }
        });
    }

    /** The response class that the callback's type argument names. */
    private static Type responseType(HttpCallBack<?> callBack) {
        // Finds the HttpCallBack entry among the interfaces the callback's own class implements
        // directly, as with an anonymous new HttpCallBack<SomeResponse>() {}. A class that gets
        // HttpCallBack only through a superclass or another interface has no such entry, and its
        // reply is parsed as BaseResponseObject.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return BaseResponseObject.class;
    }
}
