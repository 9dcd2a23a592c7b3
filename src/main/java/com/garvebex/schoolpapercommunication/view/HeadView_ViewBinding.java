/*
 * Fills HeadView's backImg, title and confirm fields from a view tree and routes clicks on the
 * back icon and the confirm text to onClickMethod. It keeps both clickable views so unbind can
 * remove their listeners as well as clear the fields.
 */
package com.garvebex.schoolpapercommunication.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class HeadView_ViewBinding implements Unbinder {
  private HeadView target;

  private View viewBack;
  private View viewConfirm;

  @UiThread
  public HeadView_ViewBinding(HeadView target) {
    // Uses the HeadView itself as the search root, which finds the views once the inflated bar has
    // been added to it.
    this(target, target);
  }

  @UiThread
  public HeadView_ViewBinding(final HeadView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'backImg' and method 'onClickMethod'");
    target.backImg = Utils.castView(view, R.id.head_back, "field 'backImg'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a fast double tap reaches
    // onClickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_confirm, "field 'confirm' and method 'onClickMethod'");
    target.confirm = Utils.castView(view, R.id.head_confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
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
    HeadView target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.confirm = null;

    // The listeners are removed too, so the kept views no longer call into the HeadView.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
