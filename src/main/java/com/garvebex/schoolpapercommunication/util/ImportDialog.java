/*
 * Text-input dialog with a title, an edit field, and cancel and confirm buttons, bound with
 * ButterKnife in the constructor. Callers set the texts, optionally a tag to remember the purpose,
 * and an onDialogInputListener. Both buttons go through onViewClicked, which passes the trimmed
 * input to the listener only on confirm and then closes the dialog.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;

/**
 * 输入弹框：标题、输入框、取消和确定
 */
public class ImportDialog extends Dialog {
    @BindView(R.id.import_title)
    TextView title;
    @BindView(R.id.import_edit)
    EditText edit;
    @BindView(R.id.import_ensure)
    TextView ensure;

    private onDialogInputListener inputListener;
    /**
     * Caller-chosen marker; the dialog never reads it.
     */
    private int tag;

    public ImportDialog(Context context) {
        super(context, R.style.customDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_import, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public interface onDialogInputListener {
        void inputClick(String result);
    }

    public void setInputListener(onDialogInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setEditText(String text) {
        edit.setText(text);
    }

    public void setEditTextHint(String hint) {
        // Clears any earlier input so that the hint is actually visible.
        edit.setText("");
        edit.setHint(hint);
    }

    public void setEnsureText(String text) {
        ensure.setText(text);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    @OnClick({R.id.import_cancel, R.id.import_ensure})
    public void onViewClicked(View view) {
        // Cancel and a missing listener both skip the callback; input "  abc " arrives as "abc".
        if (view.getId() == R.id.import_ensure && inputListener != null) {
            inputListener.inputClick(edit.getText().toString().trim());
        }
        dismiss();
    }
}
