package com.garvebex.schoolpapercommunication.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvebex.schoolpapercommunication.R;

public class AvaterUtil {
    public static void loadHead(Activity activity, ImageView img, String url){
        // Loads an avatar URL into an ImageView with Glide, passing it through
        // GlideCircleTransform. The default person head icon shows while the image loads and when
        // loading fails. The RESULT disk cache stores the transformed image, so later loads of the
        // same URL skip the transform.
        Glide.with(activity)                                      //上下文
                .load(url)                   //加载图片的url
                .placeholder(R.drawable.person_head_icon)   //默认加载图片
                .error(R.drawable.person_head_icon)         //失败加载图片
                .diskCacheStrategy(DiskCacheStrategy.RESULT)           //缓存可选
                .transform(new GlideCircleTransform(activity))                        //转换
                .into(img);
    }
}
