// Stand-in for the chat UI kit's EaseSwitchButton: an on/off indicator that its parent row switches
// (it takes no touches itself); "开" on green, "关" on grey.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class EaseSwitchButton extends TextView {
    private boolean open;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        closeSwitch();
    }

    public void openSwitch() {
        show(true);
    }

    public void closeSwitch() {
        show(false);
    }

    public boolean isSwitchOpen() {
        return open;
    }

    private void show(boolean on) {
        open = on;
        setText(on ? "开" : "关");
        setBackgroundColor(on ? 0xFF81C784 : 0xFFE0E0E0);
    }
}
