/*
 * Finds NewsSearchActivity's views by id, stores them in its fields, and sends clicks on the clear
 * icon and the finish button to onClickMethod. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and removes both click listeners, and it works
 * only once. A second call throws IllegalStateException because target is already null. The two
 * view fields keep the clicked views so that unbind can detach their listeners later.
 */
package com.garvebex.schoolpapercommunication.client.news.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  private View view2131689797;

  private View view2131689798;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_search_list, "field 'mRecyclerView'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.news_search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.news_search_et_clean, "field 'cleanImg' and method 'onClickMethod'");
    target.cleanImg = Utils.castView(view, R.id.news_search_et_clean, "field 'cleanImg'", ImageView.class);
    view2131689797 = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in too quickly, and then
    // calls onClickMethod with the clicked view so the method can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.notData = Utils.findRequiredViewAsType(source, R.id.news_search_not_data, "field 'notData'", TextView.class);
    // The finish button has no field. Only its view is kept, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.news_finish_btn, "method 'onClickMethod'");
    view2131689798 = view;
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
    NewsSearchActivity target = this.target;
    // target is cleared first, so a repeated unbind is detected here rather than dereferencing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchEt = null;
    target.cleanImg = null;
    target.notData = null;

    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
  }
}
