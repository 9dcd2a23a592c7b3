/*
 * Downloads an image URL as a full-size bitmap with Glide, saves it as a JPEG in a subfolder of
 * the public Pictures directory and asks the media scanner to index it. run blocks on Glide's get,
 * so it must execute on a background thread. saveImageToGallery records the file it writes in
 * currentFile, and run then checks that file to choose between the success callback and the
 * failure callback.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  封装图片下载功能
 */

public class DownLoadImage implements Runnable {
    String url;
    Context context;
    private ImageDownLoadCallBack callBack;
    private File currentFile;

    public DownLoadImage(String url, Context context, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // SIZE_ORIGINAL on both sides requests the image at its source dimensions, not scaled
            // to fit a view.
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();

            //首先保存图片
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //通知下载结果
            if (bitmap != null && currentFile.exists()) {
                callBack.onDownLoadSuccess(bitmap, currentFile.getAbsolutePath());
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }

    /**
     * 保存图片到本地相册，并刷新相册软件
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "智慧e校园");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Each save gets a fresh name made from the current time in milliseconds plus a .jpg
        // extension.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        currentFile = file;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. A false return is turned into an
            // IOException so that the partial file is deleted below.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }
}
