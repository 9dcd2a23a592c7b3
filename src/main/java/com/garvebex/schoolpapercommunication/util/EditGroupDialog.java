/*
 * Bottom sheet dialog that offers a manage action and a cancel action for a group. The constructor
 * inflates the layout and pins the window to the bottom at full width with no decor padding. It
 * then binds the clicks, and a manage click is reported to an optional GroupEditClickListener.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;

/**
 * 群组编辑弹窗
 */
public class EditGroupDialog extends Dialog {
    private GroupEditClickListener clickListener;

    public void setClickListener(GroupEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public EditGroupDialog(Context context) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_edit, null);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);

        // Binding runs against the inflated view before that view becomes the content, so the
        // click handlers sit on the same views that setContentView then shows.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @OnClick({R.id.dialog_group_manage, R.id.dialog_group_cancel})
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.dialog_group_manage:
                // The dialog is dismissed before the listener is called. With no listener set, the
                // click only closes the dialog.
                dismiss();
                if (clickListener != null)
                    clickListener.groupEditClick();
                break;
            case R.id.dialog_group_cancel:
                dismiss();
                break;
        }
    }

    public interface GroupEditClickListener {
        void groupEditClick();
    }
}
