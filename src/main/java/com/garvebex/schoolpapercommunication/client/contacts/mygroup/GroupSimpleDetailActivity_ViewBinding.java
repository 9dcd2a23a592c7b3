/*
 * Wires the detail activity's fields to the views found by id under a root view, and routes
 * join-button clicks to onClickMethod through a debouncing listener. unbind clears every field and
 * the listener, and it may be called only once.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class GroupSimpleDetailActivity_ViewBinding implements Unbinder {
  private GroupSimpleDetailActivity target;

  /**
   * Keeps the join button itself so that unbind can remove its listener after the activity's field
   * has been cleared.
   */
  private View view2131689759;

  @UiThread
  public GroupSimpleDetailActivity_ViewBinding(GroupSimpleDetailActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSimpleDetailActivity_ViewBinding(final GroupSimpleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.group_simple_detail_head, "field 'headView'", HeadView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.group_simple_detail_name, "field 'name'", TextView.class);
    target.groupAdmin = Utils.findRequiredViewAsType(source, R.id.group_simple_detail_admin, "field 'groupAdmin'", TextView.class);
    target.groupIntro = Utils.findRequiredViewAsType(source, R.id.group_simple_detail_intro, "field 'groupIntro'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.group_simple_detail_reason, "field 'reason'", EditText.class);
    // The button is first fetched as a plain View because the same view is needed both for the
    // typed field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.group_simple_detail_join, "field 'joinBtn' and method 'onClickMethod'");
    target.joinBtn = Utils.castView(view, R.id.group_simple_detail_join, "field 'joinBtn'", Button.class);
    view2131689759 = view;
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
    GroupSimpleDetailActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.name = null;
    target.groupAdmin = null;
    target.groupIntro = null;
    target.reason = null;
    target.joinBtn = null;

    view2131689759.setOnClickListener(null);
    view2131689759 = null;
  }
}
