/*
 * Gives views press feedback: each view passed in gets its own touch listener that halves its
 * alpha on press and restores full opacity on release or cancel.
 */
package com.garvebex.schoolpapercommunication.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听点击状态改变透明度工具类
 */

public class TouchUtil {

    public static void  SetTouchView(View...views){
        for ( int i = 0 ; i < views.length ; i++){
            // setOnTouchListener replaces any touch listener the view already had, and a null
            // entry throws NullPointerException.
            views[i].setOnTouchListener(new MyTouchListener());
        }
    }

    static class MyTouchListener  implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setAlpha(1.0f);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click and press
            // handling still runs; moves leave the alpha as it is.
            return false;
        }
    }
}
