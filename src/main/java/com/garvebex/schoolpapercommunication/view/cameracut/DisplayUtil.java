/*
 * Converts density-independent sizes to pixels and reports the screen's size in pixels, both read
 * from the context's display metrics.
 */
package com.garvebex.schoolpapercommunication.view.cameracut;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and
        // 4.5 plus 0.5 casts to 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 屏幕宽高（像素）
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
