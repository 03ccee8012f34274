// Stand-in for the XRefreshView library (com.andview:refreshview, not served): only what this app uses.
package com.andview.refreshview.callback;

/** Implemented by a refresh header view; XRefreshView reports its pull state through these calls. */
public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    /** Height in px the header is given; pulling past it and releasing starts a refresh. */
    int getHeaderHeight();
}
