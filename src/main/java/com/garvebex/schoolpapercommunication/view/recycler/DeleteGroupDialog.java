/*
 * Builds a dialog pinned to the bottom of the screen, full width and as tall as its content, with
 * a confirm and a cancel button. Both buttons close it, and only confirm then calls the optional
 * GroupDeleteClickListener. Clicks reach onClickMethod through the ButterKnife binding made in the
 * constructor.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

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
 * 底部弹出的删除确认Dialog
 */

public class DeleteGroupDialog extends Dialog
{
    public DeleteGroupDialog(Context context)
    {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_delete, null);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding against the inflated view, before it becomes the content view, wires both
        // buttons to onClickMethod.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @OnClick({R.id.dialog_group_delete_btn, R.id.dialog_group_delete_cancel})
    public void onClickMethod(View view)
    {
        switch (view.getId())
        {
            case R.id.dialog_group_delete_btn ://确定删除
                // The dialog is dismissed before the callback runs, so the listener acts on a
                // closing dialog.
                dismiss();
                if(clickListener != null)
                {
                    clickListener.groupDeleteClick();
                }
                break;
            case R.id.dialog_group_delete_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Stays null until setClickListener is called, and while it is null confirm only closes the
     * dialog.
     */
    private GroupDeleteClickListener clickListener;

    public void setClickListener(GroupDeleteClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public interface GroupDeleteClickListener
    {
        void groupDeleteClick();
    }
}
