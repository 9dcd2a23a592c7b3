/*
 * Confirmation dialog with a title and cancel and confirm buttons, inflated from its own layout
 * and bound with ButterKnife in the constructor, so setTitleText and setAffirmClickListener work
 * right after construction.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;

/**
 * 确认弹窗：标题、取消、确定
 */
public class AffirmDialog extends Dialog {
    @BindView(R.id.affirm_title)
    TextView title;
    @BindView(R.id.affirm_cancel)
    TextView cancel;
    @BindView(R.id.affirm_confirm)
    TextView ensure;
    /**
     * Free integer the caller can set to remember which action the dialog was opened for; the
     * dialog never reads it.
     */
    private int tag;

    public AffirmDialog(Context context) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_affirm, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * 取消和确定共用一个监听，按控件id区分
     */
    public void setAffirmClickListener(View.OnClickListener listener) {
        // The listener must compare v.getId() against affirm_cancel and affirm_confirm; the dialog
        // does not dismiss itself on either click.
        cancel.setOnClickListener(listener);
        ensure.setOnClickListener(listener);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
