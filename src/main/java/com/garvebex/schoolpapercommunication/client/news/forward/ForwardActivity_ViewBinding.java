/*
 * Binds ForwardActivity's header, conversation list and three choice rows, recent chats, friends
 * and groups, into the activity's fields. All three rows report clicks to the single method
 * onViewClicked, which gets the clicked view and has to tell the rows apart from it. unbind clears
 * the five fields, detaches the three listeners and can run only once.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.hyphenate.easeui.widget.EaseConversationList;

public class ForwardActivity_ViewBinding implements Unbinder {
  private ForwardActivity target;

  /**
   * This and the next two fields keep the three row views so unbind can detach their listeners, in
   * the same order they were attached.
   */
  private View view2131689660;

  private View view2131689661;

  private View view2131689662;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headView'", HeadView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.contacts_item_list, "field 'listView'", EaseConversationList.class);
    // Each row is looked up once, then cast into its field and given its listener, so field and
    // listener share the same view; a view of another type makes the cast throw.
    view = Utils.findRequiredView(source, R.id.forward_choose_recent, "field 'llChooseRecent' and method 'onViewClicked'");
    target.llChooseRecent = Utils.castView(view, R.id.forward_choose_recent, "field 'llChooseRecent'", LinearLayout.class);
    view2131689660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_choose_friends, "field 'llChooseFriends' and method 'onViewClicked'");
    target.llChooseFriends = Utils.castView(view, R.id.forward_choose_friends, "field 'llChooseFriends'", LinearLayout.class);
    view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_choose_group, "field 'llChooseGroup' and method 'onViewClicked'");
    target.llChooseGroup = Utils.castView(view, R.id.forward_choose_group, "field 'llChooseGroup'", LinearLayout.class);
    view2131689662 = view;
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
    ForwardActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here before touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.listView = null;
    target.llChooseRecent = null;
    target.llChooseFriends = null;
    target.llChooseGroup = null;

    // Removing the listeners keeps the row views from calling onViewClicked on an activity whose
    // bindings are cleared.
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
  }
}
