/*
 * Connects GroupPickContactsActivity's annotated fields to views in its layout and routes taps on
 * the clear icon to onClickMethod. The one-argument constructor searches from the window's decor
 * view; the other accepts any root view. unbind clears the fields and the click listener. It must
 * run only once, because a second call finds target null and throws.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class GroupPickContactsActivity_ViewBinding implements Unbinder {
    private GroupPickContactsActivity target;
    private View searchCleanView;


    @UiThread
    public GroupPickContactsActivity_ViewBinding(GroupPickContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupPickContactsActivity_ViewBinding(final GroupPickContactsActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.group_pick_head, "field 'headView'", HeadView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.group_pick_search, "field 'searchEt'", EditText.class);
        // The clear icon is looked up once and serves both as the field and as the click source.
        // The view is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.group_pick_clean, "field 'searchClean' and method 'onClickMethod'");
        target.searchClean = Utils.castView(view, R.id.group_pick_clean, "field 'searchClean'", ImageView.class);
        searchCleanView = view;
        // The debouncing listener ignores further taps until the main thread has run again after
        // the first, so rapid taps call onClickMethod once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMethod(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_pick_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupPickContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.searchEt = null;
        target.searchClean = null;
        target.mRecyclerView = null;

        // Detaching the listener stops a late tap from reaching an activity whose fields are
        // already null.
        searchCleanView.setOnClickListener(null);
        searchCleanView = null;
    }
}
