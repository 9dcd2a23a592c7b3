/*
 * Binds UserInfoActivity's twelve view fields to the views found by id and routes clicks on the
 * group row, send, delete and add views to onClickMethod. The one-argument constructor searches
 * from the window's decor view. unbind clears every field and listener and may run only once.
 */
package com.garvebex.schoolpapercommunication.client.news.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131689831;

  private View view2131689833;

  private View view2131689834;

  private View view2131689835;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup fail with an error naming the field
    // in the description string.
    target.headView = Utils.findRequiredViewAsType(source, R.id.user_info_head, "field 'headView'", HeadView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_info_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.user_info_school, "field 'school'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.user_info_memo, "field 'memo'", EditText.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.user_info_group, "field 'groupName'", TextView.class);
    // Click targets are found and cast in two steps so the same view can both fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.user_info_group_layout, "field 'groupLayout' and method 'onClickMethod'");
    target.groupLayout = Utils.castView(view, R.id.user_info_group_layout, "field 'groupLayout'", LinearLayout.class);
    view2131689831 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onClickMethod.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.user_info_add_contacts_not_data, "field 'notDataLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.user_info_manage_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_info_send_msg, "field 'sendMsgBtn' and method 'onClickMethod'");
    target.sendMsgBtn = Utils.castView(view, R.id.user_info_send_msg, "field 'sendMsgBtn'", TextView.class);
    view2131689833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_delete_contacts, "field 'deleteBtn' and method 'onClickMethod'");
    target.deleteBtn = Utils.castView(view, R.id.user_info_delete_contacts, "field 'deleteBtn'", TextView.class);
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_add_contacts, "field 'addBtn' and method 'onClickMethod'");
    target.addBtn = Utils.castView(view, R.id.user_info_add_contacts, "field 'addBtn'", TextView.class);
    view2131689835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.avatar = null;
    target.name = null;
    target.school = null;
    target.memo = null;
    target.groupName = null;
    target.groupLayout = null;
    target.notDataLayout = null;
    target.linearLayout = null;
    target.sendMsgBtn = null;
    target.deleteBtn = null;
    target.addBtn = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689833.setOnClickListener(null);
    view2131689833 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
