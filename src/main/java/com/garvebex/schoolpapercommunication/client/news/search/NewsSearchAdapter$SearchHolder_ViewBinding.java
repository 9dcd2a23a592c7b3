/*
 * Finds the seven row views of a search result by id inside one item view and stores them in the
 * SearchHolder's fields. SearchHolder's constructor binds it through ButterKnife. unbind nulls
 * every field and may be called only once.
 */
package com.garvebex.schoolpapercommunication.client.news.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class NewsSearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private NewsSearchAdapter.SearchHolder target;

  @UiThread
  public NewsSearchAdapter$SearchHolder_ViewBinding(NewsSearchAdapter.SearchHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the given row view, so every holder gets its own row's widgets. A
    // missing id throws with the field name in the message.
    target.unread = Utils.findRequiredViewAsType(source, R.id.news_search_unread_msg_number, "field 'unread'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.news_search_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.news_search_item_name, "field 'name'", TextView.class);
    target.mentioned = Utils.findRequiredViewAsType(source, R.id.news_search_mentioned, "field 'mentioned'", TextView.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.news_search_item_newest, "field 'newest'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.news_search_msg_state, "field 'msgState'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.news_search_item_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSearchAdapter.SearchHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unread = null;
    target.avatar = null;
    target.name = null;
    target.mentioned = null;
    target.newest = null;
    target.msgState = null;
    target.time = null;
  }
}
