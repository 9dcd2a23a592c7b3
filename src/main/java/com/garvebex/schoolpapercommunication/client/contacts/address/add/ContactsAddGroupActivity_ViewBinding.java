/*
 * Connects the ContactsAddGroupActivity fields marked with @BindView and its @OnClick method to
 * views found under a root view. The constructor finds the head and list views by id and wires the
 * add button to onClickMethod through a debouncing listener. unbind undoes this and throws
 * IllegalStateException on a second call.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;


public class ContactsAddGroupActivity_ViewBinding implements Unbinder {
    private ContactsAddGroupActivity target;
    private View  newAddView;


    @UiThread
    public ContactsAddGroupActivity_ViewBinding(ContactsAddGroupActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsAddGroupActivity_ViewBinding(final ContactsAddGroupActivity target, View source) {
        this.target = target;
        target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_group_head,  "field 'headView'",  HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_group_list,  "field 'mRecyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.contacts_group_new_add, "method 'onClickMethod'");
        // Kept so unbind can remove the click listener from this view.
        newAddView = view;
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
        ContactsAddGroupActivity  instance = target;
        if (instance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail with the exception above.
        target = null;
        instance.headView = null;
        instance.mRecyclerView = null;
        newAddView.setOnClickListener(null);
        newAddView = null;
    }
}
