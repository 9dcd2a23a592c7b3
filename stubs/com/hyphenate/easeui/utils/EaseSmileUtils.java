// Stand-in for the chat UI kit's EaseSmileUtils: text with smiley codes turned into images. The
// stand-in has no smiley images, so the text stays as it is.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
