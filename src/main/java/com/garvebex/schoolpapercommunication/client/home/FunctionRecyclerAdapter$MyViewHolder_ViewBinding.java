/*
 * Wires the four views of a function grid cell to a FunctionRecyclerAdapter.MyViewHolder by
 * looking each one up by id. unbind() releases them, and it may run only once per binding.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class FunctionRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FunctionRecyclerAdapter.MyViewHolder target;

  @UiThread
  public FunctionRecyclerAdapter$MyViewHolder_ViewBinding(FunctionRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message that names the field if the id is missing or the
    // view has another type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_internet_name, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_internet_icon, "field 'iv'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'll'", LinearLayout.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread_function_msg_number, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
    target.ll = null;
    target.unread = null;
  }
}
