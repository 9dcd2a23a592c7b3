/*
 * Wraps the caller's adapter so the list shows, in order, a pull-down refresh header, any added
 * header views, the caller's items and a load-more footer. Touch moves at the top of the list
 * resize the refresh header, and releasing past its threshold calls onRefresh. Coming to rest with
 * the footer in view calls onLoadMore. isLoadingData, isNoMore and the header's state gate both
 * callbacks. The caller ends each cycle with refreshComplete, loadMoreComplete or setNoMore. The
 * header and footer are single views, created once and reused by the wrapper.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvebex.schoolpapercommunication.view.recycler.ball.SemiCircleSpinIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持下拉刷新、上拉加载更多和头部View的RecyclerView
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Row types for the wrapper's own rows. A header view gets TYPE_HEADER_BASE minus its
     * position, so position 1 is -101. The caller's adapter therefore must not use -1, -2 or any
     * type at or below -100, or its rows would be taken for these.
     */
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -100;
    /**
     * Finger movement is divided by this before it resizes the refresh header, so a 100-pixel drag
     * grows the header by 50 pixels.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final RefreshHeader mRefreshHeader;
    private final TextView mFootView;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    /**
     * -1 marks that no last touch position is known. It is set again on the next event and reset
     * when a gesture ends.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setPadding(0, 30, 0, 30);
        mFootView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer starts hidden but is still a row of the wrapped list.
        mFootView.setVisibility(GONE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Headers follow the refresh header in the order they are added. If an adapter is already
     * wrapped, it is told to rebind everything.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setVisibility(GONE);
        }
    }

    /**
     * Also ends any running load. true shows the no-more footer and blocks onLoadMore until false
     * is passed.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setText("没有更多了");
        mFootView.setVisibility(noMore ? VISIBLE : GONE);
    }

    /**
     * Resets isNoMore, so after a refresh the list can load more again.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    /**
     * Lets onScrollStateChanged call onLoadMore again.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter set here is wrapped, so getAdapter returns the wrapper, and its positions
        // include the header rows and the footer.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loading is skipped unless the list has come to rest, a listener exists, loading is
        // enabled, no load or refresh is running and more data is expected.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || mRefreshHeader.state == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // The count includes the refresh header and footer. With 1 header view and 10 items there
        // are 13 rows, and the call fires once position 12, the footer, is visible. Layout
        // managers outside the LinearLayoutManager family never trigger it.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set before the callback, so later idle states do not repeat onLoadMore until
            // loadMoreComplete or setNoMore.
            isLoadingData = true;
            mFootView.setText("正在加载...");
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the gesture's DOWN never reached this view, start from the current position so the
        // first delta is zero, not a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header reacts only while it has a parent and the list cannot scroll further
                // up.
                if (mRefreshHeader.getParent() != null && !canScrollVertically(-1)) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // Returning false skips super.onTouchEvent, so the list does not also scroll
                    // by this move while the header is open and not yet refreshing.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.state < BaseRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Any other action, such as UP or CANCEL, ends the gesture. releaseAction returns
                // true only when this release starts a refresh, so onRefresh runs once per
                // refresh.
                mLastY = -1;
                if (!canScrollVertically(-1) && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新头：转圈指示器和状态文字
     */
    private static class RefreshHeader extends LinearLayout implements BaseRefreshHeader {
        private final TextView mStatusText;
        private final SemiCircleSpinIndicator mIndicator = new SemiCircleSpinIndicator();
        /**
         * The threshold is twice the 24dp spinner, e.g. 96 pixels at density 2. Pulling past it
         * arms a refresh, and the header stays this tall while refreshing.
         */
        private final int mMeasuredHeight;
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            View spinner = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    mIndicator.draw(canvas, paint);
                }
            };
            mIndicator.setTarget(spinner);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(spinner, new LayoutParams(size, size));
            mStatusText = new TextView(context);
            mStatusText.setPadding(20, 0, 0, 0);
            addView(mStatusText);
            mMeasuredHeight = size * 2;
            // Starts collapsed at height 0. The layout params' height is the header's visible
            // height.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        private void setState(int newState) {
            state = newState;
            // The spinner animates only while refreshing; leaving that state cancels its
            // animators.
            mIndicator.setAnimationStatus(newState == STATE_REFRESHING);
            String[] texts = {"下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
            // Each state constant is used as an index into texts, so it must lie between 0 and 3.
            mStatusText.setText(texts[newState]);
        }

        @Override
        public void onMove(float delta) {
            // A collapsed header opens only on a downward move. Once open, moves either way resize
            // it, never below 0.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                // While refreshing or done, dragging changes the height but not the state.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        @Override
        public boolean releaseAction() {
            boolean refreshing = false;
            if (getVisibleHeight() > mMeasuredHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refreshing = true;
            }
            // A refresh that is running, whether new or earlier, keeps the header at threshold
            // height; otherwise the header collapses.
            setVisibleHeight(state == STATE_REFRESHING ? mMeasuredHeight : 0);
            return refreshing;
        }

        @Override
        public void refreshComplete() {
            // Passing through STATE_DONE stops the spinner's animators before the header collapses
            // and returns to STATE_NORMAL.
            setState(STATE_DONE);
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }
    }

    /**
     * 在原Adapter外加上刷新头、头部View和加载更多尾部；传给原Adapter的位置不含头部
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Wrapped positions are offset by 1 plus the header count, so each change in the
            // caller's adapter is forwarded as a full data-set change rather than as a range.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The extra 2 are the refresh header at position 0 and the footer at the end. The
            // footer counts even while hidden.
            return adapter.getItemCount() + mHeaderViews.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position <= mHeaderViews.size()) {
                return TYPE_HEADER_BASE - position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Caller rows are shifted back: with 2 header views, position 5 is the caller's
            // position 2.
            return adapter.getItemViewType(position - 1 - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType <= TYPE_HEADER_BASE) {
                // Inverts the header type: -101 gives index 0.
                view = mHeaderViews.get(TYPE_HEADER_BASE - viewType - 1);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The same header and footer views are reused by new holders, and a view can have only
            // one parent, so each is detached from its old parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Only the caller's rows are bound; the header and footer views take no position data.
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER && type > TYPE_HEADER_BASE) {
                adapter.onBindViewHolder(holder, position - 1 - mHeaderViews.size());
            }
        }
    }
}
