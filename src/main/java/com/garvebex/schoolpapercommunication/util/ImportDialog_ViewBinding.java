/*
 * Binding that ButterKnife pairs with ImportDialog. It fills the title, edit and ensure fields
 * from the given root and sends clicks on the ensure and cancel views to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and may run only once.
 */
package com.garvebex.schoolpapercommunication.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ImportDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private ImportDialog target;

  /**
   * Kept only so unbind can detach the cancel view's listener; viewImportEnsure does the same for
   * the ensure view.
   */
  private View viewImportCancel;

  private View viewImportEnsure;

  @UiThread
  public ImportDialog_ViewBinding(ImportDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportDialog_ViewBinding(final ImportDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.import_title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.import_edit, "field 'edit'", EditText.class);
    // Ensure is needed both as a field and as a click source, so it is fetched untyped and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.import_ensure, "field 'ensure' and method 'onViewClicked'");
    target.ensure = Utils.castView(view, R.id.import_ensure, "field 'ensure'", TextView.class);
    viewImportEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has a click listener but no field.
    view = Utils.findRequiredView(source, R.id.import_cancel, "method 'onViewClicked'");
    viewImportCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportDialog target = this.target;
    // Thrown on a repeated call, before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edit = null;
    target.ensure = null;

    viewImportEnsure.setOnClickListener(null);
    viewImportEnsure = null;
    viewImportCancel.setOnClickListener(null);
    viewImportCancel = null;
  }
}
