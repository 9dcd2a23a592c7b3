/*
 * Binds the group details screen's views into GroupDetailsActivity fields and routes clicks on
 * eight views to its onClickMethod. The one-argument constructor uses the activity's window decor
 * view as the search root, and the two-argument one does the lookups and attaches the listeners.
 * Each clickable view is also kept in a private field here so that unbind can remove its listener
 * later. unbind clears both the activity's fields and these listeners, and may be called only
 * once.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.easeui.widget.EaseSwitchButton;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  /**
   * The eight views below are held only so their listeners can be detached in unbind; four of them
   * have no matching field on the activity.
   */
  private View changeGroupNameView;

  private View changeGroupDescriptionView;

  private View exitBtnView;

  private View deleteBtnView;

  private View switchBlockGroupMsgView;

  private View clearAllHistoryView;

  private View searchView;

  private View switchBlockOfflineMessageView;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Must run after the activity has set its content, since the lookups search the decor view and
    // throw when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings with no listener. Each throws if the id is missing or the view has a
    // different type, naming the field in the message.
    target.idText = Utils.findRequiredViewAsType(source, R.id.tv_group_id_value, "field 'idText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'nameText'", TextView.class);
    target.adminGridView = Utils.findRequiredViewAsType(source, R.id.owner_and_administrators_grid_view, "field 'adminGridView'", EaseExpandGridView.class);
    target.membersGridView = Utils.findRequiredViewAsType(source, R.id.members_gridview, "field 'membersGridView'", EaseExpandGridView.class);
    // Found first as a plain View so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_change_group_name, "field 'changeGroupNameLayout' and method 'onClickMethod'");
    target.changeGroupNameLayout = Utils.castView(view, R.id.rl_change_group_name, "field 'changeGroupNameLayout'", RelativeLayout.class);
    changeGroupNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for the re-enable it posts to the main thread. A double tap therefore calls
    // onClickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, which is its only way to
        // tell the sources apart.
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_group_description, "field 'changeGroupDescriptionLayout' and method 'onClickMethod'");
    target.changeGroupDescriptionLayout = Utils.castView(view, R.id.rl_change_group_description, "field 'changeGroupDescriptionLayout'", RelativeLayout.class);
    changeGroupDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    // The two switches are bound with no listener of their own here.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", EaseSwitchButton.class);
    target.offlinePushSwitch = Utils.findRequiredViewAsType(source, R.id.switch_block_offline_message, "field 'offlinePushSwitch'", EaseSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_grp, "field 'exitBtn' and method 'onClickMethod'");
    target.exitBtn = Utils.castView(view, R.id.btn_exit_grp, "field 'exitBtn'", Button.class);
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exitdel_grp, "field 'deleteBtn' and method 'onClickMethod'");
    target.deleteBtn = Utils.castView(view, R.id.btn_exitdel_grp, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    // This view and the next three exist only as click sources, so the lookup string names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_switch_block_group_msg, "method 'onClickMethod'");
    switchBlockGroupMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_history, "method 'onClickMethod'");
    clearAllHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClickMethod'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_block_offline_message, "method 'onClickMethod'");
    switchBlockOfflineMessageView = view;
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
    GroupDetailsActivity target = this.target;
    // A second unbind throws here, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idText = null;
    target.nameText = null;
    target.adminGridView = null;
    target.membersGridView = null;
    target.changeGroupNameLayout = null;
    target.changeGroupDescriptionLayout = null;
    target.switchButton = null;
    target.offlinePushSwitch = null;
    target.exitBtn = null;
    target.deleteBtn = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity after unbind.
    changeGroupNameView.setOnClickListener(null);
    changeGroupNameView = null;
    changeGroupDescriptionView.setOnClickListener(null);
    changeGroupDescriptionView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    switchBlockGroupMsgView.setOnClickListener(null);
    switchBlockGroupMsgView = null;
    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    switchBlockOfflineMessageView.setOnClickListener(null);
    switchBlockOfflineMessageView = null;
  }
}
