/*
 * Wires the manage and cancel views of an EditGroupDialog to its onClickMethod and removes those
 * listeners on unbind. Both views are kept in fields so that unbind can detach them.
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.garvebex.schoolpapercommunication.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class EditGroupDialog_ViewBinding implements Unbinder {
  private EditGroupDialog target;

  private View view2131689950;

  private View view2131689951;

  @UiThread
  public EditGroupDialog_ViewBinding(EditGroupDialog target) {
    // The decor view of the dialog window is the search root, so the layout must already be set as
    // the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupDialog_ViewBinding(final EditGroupDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_group_manage, "method 'onClickMethod'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_group_cancel, "method 'onClickMethod'");
    view2131689951 = view;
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
    // A second unbind throws. No target fields are cleared here, because this dialog holds no
    // bound view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
  }
}
