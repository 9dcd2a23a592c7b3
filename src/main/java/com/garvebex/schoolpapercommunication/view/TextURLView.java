/*
 * A TextView that draws its text underlined, by adding the underline flag to its paint while
 * keeping the flags already set.
 */
package com.garvebex.schoolpapercommunication.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带下划线的链接文字
 */
public class TextURLView extends TextView {

    public TextURLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
