/*
 * Wires ContactsUpdateGroupActivity to its layout. The one-argument constructor uses the window's
 * decor view as the root. The header and recycler fields are looked up by id, and the add button
 * gets a debounced click listener that calls onClickMethod. unbind works once: it nulls the target
 * first so a repeat throws, then clears both fields and removes the click listener.
 */
package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsUpdateGroupActivity_ViewBinding implements Unbinder {
    private ContactsUpdateGroupActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View addView;

    @UiThread
    public ContactsUpdateGroupActivity_ViewBinding(ContactsUpdateGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsUpdateGroupActivity_ViewBinding(ContactsUpdateGroupActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.group_update_head, "field 'headView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_update_list, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.group_update_add, "method 'onClickMethod'");
        addView = view;
        // Debouncing drops a click that follows another too closely, so one quick double tap
        // cannot open the add dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMethod(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsUpdateGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.mRecyclerView = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
