package com.drabeto.learncenter.common;

import com.drabeto.learncenter.utils.LogUtil;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback that logs each event. The video screens subclass it and call super before
 * their own handling.
 */
public class SampleListener implements StandardVideoAllCallBack {
    private static final String TAG = "SampleListener";

    @Override
    public void onPrepared(String url, Object... objects) {
        LogUtil.MyLog(TAG, "onPrepared " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        LogUtil.MyLog(TAG, "onAutoComplete " + url);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        LogUtil.MyLog(TAG, "onClickStartError " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        LogUtil.MyLog(TAG, "onQuitFullscreen " + url);
    }
}
