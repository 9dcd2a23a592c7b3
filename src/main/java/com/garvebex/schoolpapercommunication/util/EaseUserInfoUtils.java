/*
 * Looks up contact details through the DemoHelper singleton and uses them to fill avatar images
 * and nickname text. Both setters share getUserInfo, which returns null when the helper is null.
 * In that case each setter falls back to a default.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;

public class EaseUserInfoUtils {

    static DemoHelper mHelper = DemoHelper.getInstance();

    public static ContactsEntity getUserInfo(String username) {
        ContactsEntity user = null;

        if (mHelper != null) {
            user = mHelper.getUserInfo(username);
        }

        return user;

    }

    /**
     * Order matters: an admin friend id is checked first, then usernames starting with kf get the
     * service icon, then a header image URL is used, and otherwise the default avatar is shown.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        ContactsEntity user = getUserInfo(username);
        if (user != null && TextUtils.equals(user.getFriendid(), "admin")) {
            GlideUtil.loadSimpleImage(context, R.drawable.admin_icon, imageView);
            return;
        }
        if (!TextUtils.isEmpty(username) && username.startsWith("kf")) {
            Glide.with(context).load(R.drawable.contacts_new_service).into(imageView);
            return;
        }
        if (user != null && !TextUtils.isEmpty(user.getHeaderimg())) {
            GlideUtil.loadSimpleCircleImage(context, user.getHeaderimg(), R.drawable.user_avatar_default, imageView);
        } else {

            GlideUtil.loadSimpleImage(context, R.drawable.user_avatar_default, imageView);
        }
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            ContactsEntity user = getUserInfo(username);
            if (user != null) {
                // A known contact shows its filtered friend name, and an unknown one shows the raw
                // username.
                textView.setText(user.getFriendNameFiltration());
            } else {
                textView.setText(username);
            }
        }
    }
}
