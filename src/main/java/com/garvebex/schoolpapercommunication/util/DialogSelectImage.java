/*
 * Dialog that offers camera or album as the image source. Both buttons share this dialog as their
 * click listener, and onClick turns the clicked view into a code passed to the caller's
 * onDialogSelectImgListener.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;

/**
 * 选择图片来源：拍照或相册
 */
public class DialogSelectImage extends Dialog implements View.OnClickListener {
    private onDialogSelectImgListener imgListener;

    public DialogSelectImage(Context context) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_image, null);
        view.findViewById(R.id.select_image_camera).setOnClickListener(this);
        view.findViewById(R.id.select_image_album).setOnClickListener(this);
        setContentView(view);
    }

    public void setImgListener(onDialogSelectImgListener imgListener) {
        this.imgListener = imgListener;
    }

    @Override
    public void onClick(View v) {
        if (imgListener != null) {
            // The camera button yields 1 and any other clicked view yields 2; nothing happens
            // without a listener, and the dialog stays open either way.
            imgListener.imgClick(v.getId() == R.id.select_image_camera ? 1 : 2);
        }
    }

    public interface onDialogSelectImgListener {
        /**
         * @param item 1-拍照 其他-相册
         */
        void imgClick(int item);
    }
}
