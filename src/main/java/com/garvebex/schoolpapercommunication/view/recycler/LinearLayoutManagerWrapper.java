/*
 * A LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException, prints it and
 * returns instead of letting it propagate. All other behaviour is LinearLayoutManager's own.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据刷新时列表项越界不崩溃的LinearLayoutManager
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
