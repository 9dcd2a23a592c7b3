/*
 * Binds the title, cancel and confirm TextViews of an AffirmDialog from its layout and clears them
 * again on unbind. The one-argument constructor uses the dialog window's decor view as the search
 * root. Each lookup fails at once if its id is missing.
 */
package com.garvebex.schoolpapercommunication.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class AffirmDialog_ViewBinding implements Unbinder {
  private AffirmDialog target;

  @UiThread
  public AffirmDialog_ViewBinding(AffirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmDialog_ViewBinding(AffirmDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.affirm_title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.affirm_cancel, "field 'cancel'", TextView.class);
    target.ensure = Utils.findRequiredViewAsType(source, R.id.affirm_confirm, "field 'ensure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancel = null;
    target.ensure = null;
  }
}
