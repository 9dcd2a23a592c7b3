/*
 * Returns the whole source bitmap turned by the given degrees, through Bitmap.createBitmap with a
 * rotation matrix and no filtering.
 */
package com.garvebex.schoolpapercommunication.view.cameracut;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转
 */
public class ImageUtil {

    public static Bitmap getRotateBitmap(Bitmap bitmap, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
