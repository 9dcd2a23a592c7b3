/*
 * Connects MobileListActivity's header and recycler view fields to views found by id, throwing if
 * either is missing or has the wrong type, and nulls them again on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class MobileListActivity_ViewBinding implements Unbinder {
    private MobileListActivity target;

    @UiThread
    public MobileListActivity_ViewBinding(MobileListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileListActivity_ViewBinding(MobileListActivity target, View source) {
        this.target = target;

        target.hv_add_mobile = Utils.findRequiredViewAsType(source, R.id.hv_add_mobile, "field 'hv_add_mobile'", HeadView.class);
        target.rv_mobile_list = Utils.findRequiredViewAsType(source, R.id.rv_mobile_list, "field 'rv_mobile_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileListActivity target = this.target;
        // Guards against a second unbind; the target is nulled first, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hv_add_mobile = null;
        target.rv_mobile_list = null;
    }
}
