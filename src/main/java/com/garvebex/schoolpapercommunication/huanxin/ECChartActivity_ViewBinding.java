/*
 * Binds the chat screen's views to fields of an ECChartActivity and sends clicks on the
 * voice-call, video-call and send views to the activity's single onViewClicked handler, which
 * tells them apart by view id. The constructor looks up every view under the given root and throws
 * if one is missing or has the wrong type. unbind reverses this by nulling the activity fields and
 * detaching the three click listeners. It may run only once, and after it the activity must not
 * touch the bound fields.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ECChartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already spent.
   */
  private ECChartActivity target;

  /**
   * Kept only so unbind can remove the voice-call view's click listener; the two fields below do
   * the same for the video-call and send views.
   */
  private View view2131689700;

  private View view2131689701;

  private View view2131689703;

  @UiThread
  public ECChartActivity_ViewBinding(ECChartActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECChartActivity_ViewBinding(final ECChartActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.chat_head, "field 'headView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mRecyclerView'", RecyclerView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'inputEt'", EditText.class);
    // The voice-call view is both stored in a field and given a listener, so it is looked up
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.chat_voice_call, "field 'voiceCall' and method 'onViewClicked'");
    target.voiceCall = Utils.castView(view, R.id.chat_voice_call, "field 'voiceCall'", TextView.class);
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_video_call, "field 'videoCall' and method 'onViewClicked'");
    target.videoCall = Utils.castView(view, R.id.chat_video_call, "field 'videoCall'", TextView.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send view gets a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.chat_send, "method 'onViewClicked'");
    view2131689703 = view;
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
    ECChartActivity target = this.target;
    // A second call fails here, before any of the already cleared listener views is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.mRecyclerView = null;
    target.inputEt = null;
    target.voiceCall = null;
    target.videoCall = null;

    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
  }
}
