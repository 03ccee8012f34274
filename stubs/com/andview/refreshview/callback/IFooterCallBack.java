// Stand-in for the XRefreshView library (com.andview:refreshview, not served): only what this app uses.
package com.andview.refreshview.callback;

/** Implemented by a load-more footer view set with BaseRecyclerAdapter.setCustomLoadMoreView. */
public interface IFooterCallBack {
    /** Idle: more data can be loaded. */
    void onStateReady();

    void onStateRefreshing();

    /** No more data. */
    void onStateComplete();

    void show(boolean show);
}
