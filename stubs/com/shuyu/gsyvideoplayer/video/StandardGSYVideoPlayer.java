// Stand-in for GSYVideoPlayer 2.x (com.shuyu:gsyVideoPlayer, not served): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** Adds the look setters: bar drawables and the drag dialog's drawables and colours. */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The thin progress line shown at the bottom while the controls are hidden. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (drawable != null) mBottomProgress.setProgressDrawable(drawable);
    }

    /** The seek bar in the control bar. */
    public void setBottomShowProgressBarDrawable(Drawable progress, Drawable thumb) {
        if (progress != null) mSeek.setProgressDrawable(progress);
        if (thumb != null) mSeek.setThumb(thumb);
    }

    /** Progress drawable of the dialog shown while dragging to seek. */
    public void setDialogProgressBar(Drawable drawable) {
        mDialogSeekDrawable = drawable;
    }

    /** Progress drawable of the dialog shown while dragging to change the volume. */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        mDialogVolumeDrawable = drawable;
    }

    /** Seek dialog text colours: the target time and the total time. */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        mDialogHighColor = highLightColor;
        mDialogNormalColor = normalColor;
    }
}
