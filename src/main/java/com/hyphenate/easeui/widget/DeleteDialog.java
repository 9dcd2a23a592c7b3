/*
 * Shows a two-button dialog inflated from dialog_detail. Its setters replace the title and button
 * texts only when given non-empty text. Either button closes it, and confirm then calls the
 * optional onDialogDeleteListener. An int tag is stored for callers to read back, and the dialog
 * itself never uses it.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    private TextView title;
    private TextView cancel;
    private TextView ensure;
    private int tag;
    public DeleteDialog(Context context) {
        super(context, R.style.EaseCustomDialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_detail,null);
        title = parent.findViewById(R.id.dialog_detail_title);
        cancel = parent.findViewById(R.id.dialog_detail_cancel);
        ensure = parent.findViewById(R.id.dialog_detail_confirm);
        // The dialog itself handles both clicks in onClick.
        cancel.setOnClickListener(DeleteDialog.this);
        ensure.setOnClickListener(DeleteDialog.this);
        setContentView(parent);
    }

    public void setDeleteListener(onDialogDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private onDialogDeleteListener deleteListener;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    /**
     * 设置标题文本
     * @param text
     */
    public void setTitleText(String text) {
        // Null or empty text leaves the text from the layout in place, and the same holds for the
        // two setters below.
        if(!TextUtils.isEmpty(text)) {
            title.setText(text);
        }
    }

    /**
     * 设置取消按钮
     * @param text
     */
    public void setCancelText(String text) {
        if(!TextUtils.isEmpty(text)) {
            cancel.setText(text);
        }
    }

    /**
     * 设置确认按钮
     */
    public void setEnsureText(String text) {
        if(!TextUtils.isEmpty(text)) {
            ensure.setText(text);
        }
    }

    /**
     * 删除
     */
    public interface onDialogDeleteListener {
        void deleteClick();
    }

    @Override
    public void onClick(View v) {
        // Any other click is handled as cancel, and cancel is the only other view registered.
        if (v.getId() == R.id.dialog_detail_confirm) {
            // With no listener set, confirm behaves exactly like cancel.
            dismiss();
            if(deleteListener != null) {
                deleteListener.deleteClick();
            }
        } else {
            dismiss();
        }
    }
}
