// Stand-in for the XRefreshView library (com.andview:refreshview, not served): only what this app uses.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Vertical layout: a refresh header (hidden above the top) and one content child. Pulling the content
 * down past the header height and releasing starts a refresh. For a RecyclerView whose adapter is a
 * BaseRecyclerAdapter, scrolling to the end starts a load-more while pull-load is enabled.
 */
public class XRefreshView extends LinearLayout {
    private View header;
    private View content;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private int pinnedTime = 1000;
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setCustomHeaderView(new DefaultHeader(context));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** The view must implement IHeaderCallBack. */
    public void setCustomHeaderView(View headerView) {
        if (!(headerView instanceof IHeaderCallBack)) {
            throw new IllegalArgumentException("header view must implement IHeaderCallBack");
        }
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight());
        addView(header, 0, lp);
        moveHeader(refreshing ? headerHeight() : 0);
        if (refreshing) {
            headerCallBack().onStateRefreshing();
        } else {
            headerCallBack().onStateNormal();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    /** How long (ms) the finished header stays visible after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerCallBack().onStateFinish(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    moveHeader(0);
                    headerCallBack().onStateNormal();
                }
            }
        }, pinnedTime);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    /** true: no more data, the footer says so and load-more stops; false: loading allowed again. */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loadingMore = false;
        updateFooter();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == header || content != null) {
            return;
        }
        content = child;
        // Only a RecyclerView child gets load-more here, while the library also loads more under
        // ListView, GridView and ScrollView content through its own footer view.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || loadComplete || refreshing
                || !(((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        loadingMore = true;
        updateFooter();
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveHeader(headerHeight());
        headerCallBack().onStateRefreshing();
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) {
                    return false;
                }
                dragging = true;
                int h = headerHeight();
                int y = Math.max(0, (int) ((ev.getY() - downY) / 2));
                if ((y >= h) != (offset >= h)) {
                    if (y >= h) {
                        headerCallBack().onStateReady();
                    } else {
                        headerCallBack().onStateNormal();
                    }
                }
                moveHeader(y);
                if (listener != null) {
                    listener.onHeaderMove(h == 0 ? 0 : (double) y / h, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onRelease(offset);
                    }
                    if (offset >= headerHeight() && canPull()) {
                        startRefresh();
                    } else {
                        // The header jumps straight back to hidden here, as it does after
                        // stopRefresh's delay, whereas the library scrolls it back with an
                        // animation.
                        moveHeader(0);
                        headerCallBack().onStateNormal();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return pullRefreshEnable && !refreshing;
    }

    /** Shows {@code y} px of the header; the content moves down with it. */
    private void moveHeader(int y) {
        offset = y;
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = y - headerHeight();
        header.setLayoutParams(lp);
    }

    private IHeaderCallBack headerCallBack() {
        return (IHeaderCallBack) header;
    }

    private int headerHeight() {
        return headerCallBack().getHeaderHeight();
    }

    private void updateFooter() {
        if (!(content instanceof RecyclerView) || !(((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        View view = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
        if (!(view instanceof IFooterCallBack)) {
            return;
        }
        IFooterCallBack footer = (IFooterCallBack) view;
        footer.show(pullLoadEnable);
        if (loadComplete) {
            footer.onStateComplete();
        } else if (loadingMore) {
            footer.onStateRefreshing();
        } else {
            footer.onStateReady();
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** Header used until setCustomHeaderView is called. */
    private static class DefaultHeader extends TextView implements IHeaderCallBack {
        DefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onStateNormal() {
            setText("下拉刷新");
        }

        @Override
        public void onStateReady() {
            setText("释放刷新");
        }

        @Override
        public void onStateRefreshing() {
            setText("正在刷新");
        }

        @Override
        public void onStateFinish(boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
        }

        @Override
        public int getHeaderHeight() {
            return (int) (50 * getResources().getDisplayMetrics().density);
        }
    }
}
