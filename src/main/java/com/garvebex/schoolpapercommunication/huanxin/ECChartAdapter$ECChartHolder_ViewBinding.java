/*
 * Wires the views of one ECChartAdapter card into an ECChartHolder and clears them again.
 * ButterKnife.bind in the holder's constructor creates it with the item view as source. unbind
 * must come after that, and only once.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ECChartAdapter$ECChartHolder_ViewBinding implements Unbinder {
  private ECChartAdapter.ECChartHolder target;

  @UiThread
  public ECChartAdapter$ECChartHolder_ViewBinding(ECChartAdapter.ECChartHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view has a different
    // type, and the quoted field name goes into that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.new_friend_item_layout, "field 'layout'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.news_press_item_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.news_press_item_img, "field 'image'", ImageView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.news_press_item_guide, "field 'guide'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.news_press_item_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECChartAdapter.ECChartHolder target = this.target;
    // Detaching target before the fields are nulled makes a second unbind fail here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.image = null;
    target.guide = null;
    target.time = null;
  }
}
