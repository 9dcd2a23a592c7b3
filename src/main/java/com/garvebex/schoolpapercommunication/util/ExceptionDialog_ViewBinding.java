/*
 * Binds the title, content and button views of an ExceptionDialog and routes button clicks to
 * onClickMethod through a debouncing listener. unbind clears the dialog's view fields and the
 * click listener, and it can run only once.
 */
package com.garvebex.schoolpapercommunication.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ExceptionDialog_ViewBinding implements Unbinder {
  private ExceptionDialog target;

  private View view2131689947;

  @UiThread
  public ExceptionDialog_ViewBinding(ExceptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionDialog_ViewBinding(final ExceptionDialog target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.exception_title, "field 'titleTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.exception_content, "field 'contentTxt'", TextView.class);
    // The button is looked up once as a plain View for the click listener and then cast to Button
    // for the field. A view with this id that is not a Button fails at the cast.
    view = Utils.findRequiredView(source, R.id.exception_btn, "field 'button' and method 'onClickMethod'");
    target.button = Utils.castView(view, R.id.exception_btn, "field 'button'", Button.class);
    view2131689947 = view;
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
    ExceptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.contentTxt = null;
    target.button = null;

    // The listener is removed through the kept view reference, because target's button field was
    // just set to null.
    view2131689947.setOnClickListener(null);
    view2131689947 = null;
  }
}
