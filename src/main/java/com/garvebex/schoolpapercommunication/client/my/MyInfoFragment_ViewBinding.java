/*
 * Wires MyInfoFragment's bound fields and click handler to the views of an inflated layout and
 * returns an Unbinder for them. Each required view is looked up by id and cast, and the lookup
 * fails if the view is missing or of the wrong type. The share and settings buttons get debouncing
 * listeners that call onViewClicked. unbind nulls every field and listener and can succeed only
 * once.
 */
package com.garvebex.schoolpapercommunication.client.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the binding as already cleared.
   */
  private MyInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewPersonBtnAppShare;

  private View viewPersonBtnSet;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.person_btn_app_share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.person_btn_app_share, "field 'share'", Button.class);
    viewPersonBtnAppShare = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.person_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_person_name, "field 'tvName'", TextView.class);
    target.btnSchool = Utils.findRequiredViewAsType(source, R.id.person_btn_school, "field 'btnSchool'", Button.class);
    target.btnContacts = Utils.findRequiredViewAsType(source, R.id.person_btn_contacts, "field 'btnContacts'", Button.class);
    target.btnServiceTel = Utils.findRequiredViewAsType(source, R.id.person_btn_service_tel, "field 'btnServiceTel'", Button.class);
    view = Utils.findRequiredView(source, R.id.person_btn_set, "field 'personBtnSet' and method 'onViewClicked'");
    target.personBtnSet = Utils.castView(view, R.id.person_btn_set, "field 'personBtnSet'", Button.class);
    viewPersonBtnSet = view;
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
    MyInfoFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnSchool = null;
    target.btnContacts = null;
    target.btnServiceTel = null;
    target.personBtnSet = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // callbacks.
    viewPersonBtnAppShare.setOnClickListener(null);
    viewPersonBtnAppShare = null;
    viewPersonBtnSet.setOnClickListener(null);
    viewPersonBtnSet = null;
  }
}
