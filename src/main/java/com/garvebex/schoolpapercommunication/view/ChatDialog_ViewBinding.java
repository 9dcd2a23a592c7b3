/*
 * Fills ChatDialog's three TextView fields from a view tree and clears them again on unbind.
 */
package com.garvebex.schoolpapercommunication.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ChatDialog_ViewBinding implements Unbinder {
  private ChatDialog target;

  @UiThread
  public ChatDialog_ViewBinding(ChatDialog target) {
    // This form searches the window's decor view, which holds the entries only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDialog_ViewBinding(ChatDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws; the quoted field name goes into the error message.
    target.copy = Utils.findRequiredViewAsType(source, R.id.chat_copy, "field 'copy'", TextView.class);
    target.foward = Utils.findRequiredViewAsType(source, R.id.chat_forward, "field 'foward'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.chat_delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copy = null;
    target.foward = null;
    target.delete = null;
  }
}
