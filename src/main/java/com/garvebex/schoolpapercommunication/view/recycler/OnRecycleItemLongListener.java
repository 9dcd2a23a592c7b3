/*
 * Callback that receives a long-pressed item's view and its position.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.view.View;

public interface OnRecycleItemLongListener {
    void recyclerItemLongClick(View view, int position);
}
