/*
 * Modal message dialog with a title, a content text and one button whose click goes to an optional
 * onExceptionListener. Back and outside touch cannot cancel it, and the button does not dismiss
 * it, so the listener decides what happens next. The setters ignore empty strings, which leaves
 * the layout's text in place.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;

public class ExceptionDialog extends Dialog {
    @BindView(R.id.exception_title)
    TextView titleTxt;
    @BindView(R.id.exception_content)
    TextView contentTxt;
    @BindView(R.id.exception_btn)
    Button button;
    private Context context;

    private onExceptionListener listener;
    public ExceptionDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exception, null);
        // The minimum width is two thirds of the screen, and the division runs first: a screen
        // 1080 pixels wide gives 360 * 2 = 720.
        view.setMinimumWidth(InfoUtil.getScreenWidth() / 3 * 2);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setExceptionMessage(String title, String content) {
        if (!TextUtils.isEmpty(title))
            this.titleTxt.setText(title);
        if (!TextUtils.isEmpty(content))
            this.contentTxt.setText(content);
    }

    /**
     * Resolves the string resource and reuses the text overload, so an empty resource string also
     * leaves the content unchanged.
     */
    public void setExceptionMessage(String title, int contentId) {
        setExceptionMessage(title, context.getResources().getString(contentId));
    }

    public void setExceptionBtnTxt(String str) {
        if (!TextUtils.isEmpty(str))
            this.button.setText(str);
    }

    public void setListener(onExceptionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.exception_btn})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.exception_btn:
                if (listener != null)
                    listener.onExceptionClick();
                break;
        }
    }

    public interface onExceptionListener {
        void onExceptionClick();
    }
}
