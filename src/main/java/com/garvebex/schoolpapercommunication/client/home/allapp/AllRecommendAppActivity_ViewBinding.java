/*
 * ButterKnife-style view binder for AllRecommendAppActivity. It looks up the header and
 * RecyclerView in the given root view (by default the window's decor view) and assigns them to the
 * activity's fields. unbind clears both fields and allows only one call.
 */
package com.garvebex.schoolpapercommunication.client.home.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class AllRecommendAppActivity_ViewBinding implements Unbinder {
  private AllRecommendAppActivity target;

  @UiThread
  public AllRecommendAppActivity_ViewBinding(AllRecommendAppActivity target) {
    // Defaults the lookup root to the decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRecommendAppActivity_ViewBinding(AllRecommendAppActivity target, View source) {
    this.target = target;

    target.hv_all_app_title = Utils.findRequiredViewAsType(source, R.id.hv_all_app_title, "field 'hv_all_app_title'", HeadView.class);
    target.rv_all_recommend_app = Utils.findRequiredViewAsType(source, R.id.rv_all_recommend_app, "field 'rv_all_recommend_app'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecommendAppActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hv_all_app_title = null;
    target.rv_all_recommend_app = null;
  }
}
