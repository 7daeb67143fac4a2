/*
 * Uploads files one after another with blocking putObject calls on the calling thread, then posts
 * either the result list or the first error to the main looper. Each object gets a random hex name
 * that keeps the source file's extension, placed under the given folder prefix. Results come back
 * in input order, with type and key copied from each OSSFileBean.
 */
package com.evlavik.lifebutler365.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.evlavik.lifebutler365.R;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 阿里云 OSS 上传：把文件逐个同步上传到 server_url 所指的存储（bucket BUCKET，对象名 = 目录 + 随机文件名），
 * 结果按输入顺序、在主线程回调。须在子线程调用。
 */
public class OSSUploadFile {

    /** 存储桶（endpoint 为 IP 地址时 SDK 不把它放进请求地址） */
    private static final String BUCKET = "lifebutler365";

    private final OSS oss;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OSSUploadFile(Context context) {
        ClientConfiguration conf = new ClientConfiguration();
        // With retries off, a single failed request fails at once, and the loop below then stops
        // the whole list.
        conf.setMaxErrorRetry(0);
        String endpoint = context.getString(R.string.server_url);
        // endpoint 是主机名（SDK 不接受 https://IP）且不属阿里云域名，SDK 视之为自有域名，不把 bucket 放进地址：
        // 文件存放在 server_url + "/" + 目录 + filePath 下。
        // 本地存储不校验签名，这里只给占位的密钥
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider("local", "local"), conf);
    }

    /**
     * 上传一个文件，成功时回调一个元素的列表
     */
    public void upload(OSSFileBean file, String folder, OSSResultCallback callback) {
        // A one-file list goes through the same path, so the callback receives a list of one
        // element on success.
        uploadFileList(Collections.singletonList(file), folder, callback);
    }

    /**
     * 按顺序上传多个文件，全部成功才回调 onSuccess，任一失败即回调 onFailure
     */
    public void uploadFileList(List<OSSFileBean> files, String folder, final OSSResultCallback callback) {
        final LinkedList<OSSFileResultBean> results = new LinkedList<>();
        String error = null;
        try {
            for (OSSFileBean bean : files) {
                // A UUID without hyphens is 32 hex characters; for photo.jpg the name becomes
                // those characters plus ".jpg".
                String name = UUID.randomUUID().toString().replace("-", "") + extension(bean.getFile());
                // The folder is joined to the name with no separator, so "img/" gives "img/<name>"
                // while a null folder puts the object at the bucket root.
                oss.putObject(new PutObjectRequest(BUCKET, (folder == null ? "" : folder) + name, bean.getFile().getPath()));
                results.add(new OSSFileResultBean(name, bean.getType(), bean.getKey()));
            }
        } catch (ClientException e) {
            // The loop stops at the first failure; files uploaded before it stay in results but
            // are not reported, because only the message reaches onFailure.
            error = "上传失败：" + e.getMessage();
        } catch (ServiceException e) {
            error = "上传失败：" + e.getRawMessage();
        }
        // The error is copied into a final local so that the posted Runnable can read it.
        final String errorMsg = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty input list reaches this branch with no uploads and reports an empty
                // list as success.
                if (errorMsg == null) {
                    callback.onSuccess(results);
                } else {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Returns the text from the last dot, dot included, e.g. ".mp4". A name with no dot gives "",
     * and a name such as ".nomedia" is returned whole.
     */
    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public interface OSSResultCallback {
        void onSuccess(LinkedList<OSSFileResultBean> list);

        void onFailure(String errorMsg);
    }
}
