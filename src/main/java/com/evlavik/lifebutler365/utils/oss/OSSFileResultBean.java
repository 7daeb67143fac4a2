/*
 * The outcome of one upload, built by OSSUploadFile and without setters. filePath is the generated
 * name only, without the folder prefix given to the upload.
 */
package com.evlavik.lifebutler365.utils.oss;

/**
 * 一个文件的上传结果：存储路径（相对于上传目录），以及原样带回的 type 和 key。
 */
public class OSSFileResultBean {

    private String filePath;
    private int type;
    private String key;

    public OSSFileResultBean(String filePath, int type, String key) {
        this.filePath = filePath;
        this.type = type;
        this.key = key;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
