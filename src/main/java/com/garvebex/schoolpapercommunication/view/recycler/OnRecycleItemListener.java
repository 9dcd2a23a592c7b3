/*
 * Callback that receives a clicked item's view and its position.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.view.View;

public interface OnRecycleItemListener {
    void recyclerViewItemClick(View v, int position);
}
