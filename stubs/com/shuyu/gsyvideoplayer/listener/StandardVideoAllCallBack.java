// Stand-in for GSYVideoPlayer 2.x (com.shuyu:gsyVideoPlayer, not served): only the callbacks this app implements.
package com.shuyu.gsyvideoplayer.listener;

/** Player events. objects holds the title and the player view. */
public interface StandardVideoAllCallBack {
    /** Playback has started after preparing. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** Start was tapped but there is no URL to play. */
    void onClickStartError(String url, Object... objects);

    /** The player left fullscreen. */
    void onQuitFullscreen(String url, Object... objects);
}
