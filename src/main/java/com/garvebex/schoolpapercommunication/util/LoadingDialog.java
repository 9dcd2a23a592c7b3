/*
 * Shows a transparent, untitled modal dialog with a frame-animated spinner. The animation starts
 * when the dialog is shown and stops when it is dismissed. Callers toggle it with showMethod and
 * hidMethod, which skip the call when the dialog is already in the wanted state. When the user
 * cancels it, for example with the back key when the constructor allowed cancelling, onCancel
 * passes the thread id given to the constructor to the HttpCancel set through setHttpCancel.
 * Dismissing through hidMethod is not a cancel and fires no callback.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.http.HttpCancel;

/**
 * 加载Loading
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener{
    private ImageView ivProgressSpinner;
    private View view;
    /**
     * Set only in show, so it stays null until the first show; dismiss checks for that.
     */
    private AnimationDrawable adProgressSpinner;
    private HttpCancel httpCancel;
    private String mThreadId;
    private String threadId;

    /**
     * 取消loading回调
     * @param httpCancel
     */
    public void setHttpCancel(HttpCancel httpCancel){
        this.httpCancel = httpCancel;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public LoadingDialog(Context context, String threadId, boolean isCancel) {
        super(context, R.style.selectorDialog);
        mThreadId = threadId;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击屏幕不消失
        setCanceledOnTouchOutside(false);
        view = getLayoutInflater().inflate(R.layout.dialog_loading_layout,null);
        ivProgressSpinner = view.findViewById(R.id.loading_img);
        setContentView(view);
        // With isCancel false the back key can't cancel the dialog, so onCancel and the HttpCancel
        // callback never fire; touches outside never cancel it either way.
        setCancelable(isCancel);
        this.setOnCancelListener(this);
    }

    /**
     * 展示提示语
     *
     * @param threadId
     */
    public void showMethod(String threadId) {
        this.threadId = threadId;

        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void show() {
        super.show();

        // The cast needs the loading image's drawable to be an AnimationDrawable; a missing
        // drawable casts to null and is skipped by the check below. It is read again on each show.
        adProgressSpinner = (AnimationDrawable) ivProgressSpinner.getDrawable();

        if (adProgressSpinner != null && !adProgressSpinner.isRunning()) {
            adProgressSpinner.start();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hidMethod() {
        if (isShowing()){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (adProgressSpinner != null && adProgressSpinner.isRunning()) {
            adProgressSpinner.stop();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (httpCancel != null){
            httpCancel.httpCancelClick(mThreadId);
        }
    }
}
