/*
 * Describes one file queued for OSSUploadFile, whose type and key are copied unchanged into the
 * matching OSSFileResultBean, so a caller can tell which result belongs to which file.
 */
package com.evlavik.lifebutler365.utils.oss;

import java.io.File;

/**
 * 待上传的一个文件：本地文件、类型（0 视频，1 图片）和用于配对结果的 key。
 */
public class OSSFileBean {

    private File file;
    private int type;
    private String key;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
