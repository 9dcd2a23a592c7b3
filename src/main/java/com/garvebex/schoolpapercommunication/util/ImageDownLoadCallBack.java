/*
 * Reports the outcome of an image download: the decoded bitmap and its saved file path on success,
 * and no detail on failure.
 */
package com.garvebex.schoolpapercommunication.util;

import android.graphics.Bitmap;

/**
 * 图片下载结果回调
 */
public interface ImageDownLoadCallBack {

    void onDownLoadSuccess(Bitmap bitmap, String filePath);

    void onDownLoadFailed();
}
