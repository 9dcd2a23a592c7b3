/*
 * Connects NewsFragment to its inflated layout: the conversation list goes into the fragment's
 * field and the search entry calls onViewClicked when tapped. unbind clears the field, removes the
 * listener and can run only once.
 */
package com.garvebex.schoolpapercommunication.client.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.hyphenate.easeui.widget.EaseConversationList;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Holds the search view solely so unbind can remove its click listener.
   */
  private View view2131689790;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'listView'", EaseConversationList.class);
    view = Utils.findRequiredView(source, R.id.news_search, "method 'onViewClicked'");
    view2131689790 = view;
    // Debounced: a second tap while the first is still pending on the main thread is ignored.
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
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131689790.setOnClickListener(null);
    view2131689790 = null;
  }
}
