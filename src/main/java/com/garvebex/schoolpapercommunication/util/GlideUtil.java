/*
 * Wraps Glide loading into ImageViews. The configurable variant takes a placeholder, an error
 * image, an optional fixed size and an optional circle crop. The short forms cover a URL, a
 * resource id, or a circular URL image.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Glide图片加载
 */
public class GlideUtil {

    /**
     * @param size   图片宽高，null为原图
     * @param circle 是否裁成圆形
     * @param radius 圆角（未使用时传0）
     */
    public static void loadUrlImage(Context context, ImageView imageView, String url, int[] size,
                                    int placeholderRes, int errorRes, boolean circle, int radius) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url)
                .placeholder(placeholderRes).error(errorRes);
        // size[0] is the target width and size[1] the height; null keeps Glide's default sizing.
        if (size != null) {
            builder = builder.override(size[0], size[1]);
        }
        if (circle) {
            // The circle crop goes through GlideCircleTransform, which yields a square result
            // whatever the view's shape.
            builder = builder.transform(new GlideCircleTransform(context));
        }
        builder.into(imageView);
    }

    public static void loadSimpleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadSimpleImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadSimpleCircleImage(Context context, String url, int defRes, ImageView imageView) {
        // The same resource serves as the placeholder while loading and as the fallback on error.
        Glide.with(context).load(url).placeholder(defRes).error(defRes)
                .transform(new GlideCircleTransform(context)).into(imageView);
    }
}
