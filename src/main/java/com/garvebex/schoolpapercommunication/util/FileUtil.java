/*
 * Resolves app-specific external directories and writes Bitmaps into them as JPEG; saveBitmap
 * builds a time-stamped file name and leaves the write to writeImage.
 */
package com.garvebex.schoolpapercommunication.util;

import android.graphics.Bitmap;

import com.garvebex.schoolpapercommunication.MyAplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件：目录创建、图片保存
 */
public class FileUtil {
    /**
     * 应用在SD卡上的子目录（不需存储权限），返回目录路径
     */
    public static String creatRootLogFile(String dirName) {
        // getExternalFilesDir creates the directory when needed; the returned path lies under the
        // app's own external storage area.
        return MyAplication.getAppContext().getExternalFilesDir(dirName).getPath();
    }

    public static void writeImage(Bitmap bitmap, String path, int quality) throws IOException {
        // The stream is closed in finally even when compress or flush throws, and the exception
        // still reaches the caller.
        FileOutputStream fos = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * 保存到目录dir下，以时间命名
     */
    public static File saveBitmap(Bitmap bitmap, String dir) {
        // Named after the current time in milliseconds, so two calls within the same millisecond
        // target the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            writeImage(bitmap, file.getPath(), 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
