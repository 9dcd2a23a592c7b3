/*
 * Decodes an image file, re-encodes it as JPEG at falling quality until it fits a size limit, and
 * decodes the result back into a Bitmap.
 */
package com.garvebex.schoolpapercommunication.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class Bitmaputil {

    /**
     * 读取图片并按质量压缩到kb以内
     */
    public static Bitmap compressImageByFile(String path, int kb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops 100, 90, … down to 10 and stops there even if the image is still too big;
        // the size check uses whole KB, so 1023 bytes counts as 0 KB.
        while (baos.toByteArray().length / 1024 > kb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
