/*
 * A dialog offering copy, forward and delete entries, all wired to one click listener supplied by
 * the caller. The caller can store an int with setTag and read it back when a click arrives.
 */
package com.garvebex.schoolpapercommunication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;

public class ChatDialog extends Dialog {

    @BindView(R.id.chat_copy)
    TextView copy;
    @BindView(R.id.chat_forward)
    TextView foward;
    @BindView(R.id.chat_delete)
    TextView delete;

    private int tag;

    public ChatDialog(Context context) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat, null);
        // Binding against the inflated view fills the three fields before setContentView, so they
        // are ready once the constructor returns.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public void setAffirmClickListener(View.OnClickListener affirmListener) {
        // A null listener is ignored and leaves any earlier listeners in place; because one
        // listener serves all three entries, it has to tell them apart, for example by view id.
        if (affirmListener != null) {
            copy.setOnClickListener(affirmListener);
            foward.setOnClickListener(affirmListener);
            delete.setOnClickListener(affirmListener);
        }
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
