// Stand-in for the chat UI kit's EaseAlertDialog: a message with OK (and optionally Cancel) that
// reports the choice to its AlertDialogUser.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class EaseAlertDialog extends AlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int msgId) {
        this(context, null, context.getString(msgId), null, null, false);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user, boolean showCancel) {
        super(context);
        if (title != null) {
            setTitle(title);
        }
        setMessage(msg);
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (user != null) user.onResult(true, bundle);
        });
        if (showCancel) {
            setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> {
                if (user != null) user.onResult(false, bundle);
            });
        }
    }
}
