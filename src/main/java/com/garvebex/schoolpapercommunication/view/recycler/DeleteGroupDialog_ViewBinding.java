/*
 * Connects the two buttons of DeleteGroupDialog to its onClickMethod and later disconnects them.
 * The one-argument constructor searches the dialog window's decor view. The two-argument one finds
 * each required view by id, keeps it in a field and gives it a debouncing listener that forwards
 * the click. unbind clears the target and both listeners, and may run only once.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class DeleteGroupDialog_ViewBinding implements Unbinder {
  private DeleteGroupDialog target;

  private View view2131689948;

  private View view2131689949;

  @UiThread
  public DeleteGroupDialog_ViewBinding(DeleteGroupDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteGroupDialog_ViewBinding(final DeleteGroupDialog target, View source) {
    this.target = target;

    View view;
    // The string describes this binding for the error raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.dialog_group_delete_btn, "method 'onClickMethod'");
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_group_delete_cancel, "method 'onClickMethod'");
    view2131689949 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that still reference the dialog.
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
  }
}
