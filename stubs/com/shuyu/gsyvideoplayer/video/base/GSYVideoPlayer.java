// Stand-in for GSYVideoPlayer 2.x (com.shuyu:gsyVideoPlayer, not served), playing with android.media.MediaPlayer: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

/**
 * Player view: thumb over a TextureView, top bar (back, title), bottom bar (time, seek bar,
 * fullscreen), a start button, and drag gestures (horizontal seeks, vertical on the right half
 * sets the volume). One player plays at a time.
 */
public class GSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSE = 5, COMPLETE = 6, ERROR = 7;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int SEEK = 1, VOLUME = 2;
    private static GSYVideoPlayer sCurrent, sFull;

    protected final RelativeLayout mRoot, mThumbLayout;
    protected final TextureView mTexture;
    protected final LinearLayout mTopBar, mBottomBar, mDialog;
    protected final ImageView mBack, mStart, mFullscreen, mLock;
    protected final TextView mTitle, mCurTime, mTotalTime, mDialogText;
    protected final SeekBar mSeek;
    protected final ProgressBar mBottomProgress, mDialogProgress;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Drawable mDialogSeekDrawable, mDialogVolumeDrawable;
    protected int mDialogHighColor = Color.WHITE, mDialogNormalColor = Color.LTGRAY;
    protected MediaPlayer mPlayer;
    protected int mState = NORMAL;
    protected String mUrl = "", mTitleText = "";
    protected StandardVideoAllCallBack mCallBack;
    protected boolean mTouchWiget = true, mRotateViewAuto = true, mLockLand, mShowFullAnimation = true, mNeedLockFull;
    private boolean mFull, mLocked, mSeekTouching, mHidBar, mHidStatus;
    private Surface mSurface;
    private int mVideoW, mVideoH, mGesture, mDownPos, mDownVolume, mSeekTarget;
    private float mDownX, mDownY;
    private ViewGroup mOldParent;
    private ViewGroup.LayoutParams mOldParams;
    private View mPlaceholder;
    private OrientationUtils mFullOrientation;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || mState != PLAYING) return;
            int duration = mPlayer.getDuration(), pos = mPlayer.getCurrentPosition();
            int progress = duration > 0 ? (int) (pos * 1000L / duration) : 0;
            if (!mSeekTouching) mSeek.setProgress(progress);
            mBottomProgress.setProgress(progress);
            mCurTime.setText(time(pos));
            mTotalTime.setText(time(duration));
            mHandler.postDelayed(this, 500);
        }
    };
    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            if (mState == PLAYING) showControls(false);
        }
    };

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mRoot = new RelativeLayout(context);
        addView(mRoot, new LayoutParams(MATCH, MATCH));
        FrameLayout surfaceLayout = new FrameLayout(context);
        mRoot.addView(surfaceLayout, new RelativeLayout.LayoutParams(MATCH, MATCH));
        mTexture = new TextureView(context);
        mTexture.setSurfaceTextureListener(this);
        surfaceLayout.addView(mTexture, new LayoutParams(MATCH, MATCH, Gravity.CENTER));
        mThumbLayout = new RelativeLayout(context);
        mRoot.addView(mThumbLayout, new RelativeLayout.LayoutParams(MATCH, MATCH));

        mTopBar = new LinearLayout(context);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(0x66000000);
        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_menu_revert);
        mTopBar.addView(mBack, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTopBar.addView(mTitle, new LinearLayout.LayoutParams(0, WRAP, 1));
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(MATCH, WRAP);
        top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRoot.addView(mTopBar, top);

        mBottomBar = new LinearLayout(context);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(0x66000000);
        mCurTime = timeView(context);
        mBottomBar.addView(mCurTime);
        mSeek = new SeekBar(context);
        mSeek.setMax(1000);
        mBottomBar.addView(mSeek, new LinearLayout.LayoutParams(0, WRAP, 1));
        mTotalTime = timeView(context);
        mBottomBar.addView(mTotalTime);
        mFullscreen = new ImageView(context);
        mFullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFull) backFromWindowFull(getContext());
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        mBottomBar.addView(mFullscreen, new LinearLayout.LayoutParams(dp(40), dp(40)));
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(MATCH, WRAP);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRoot.addView(mBottomBar, bottom);

        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgress.setMax(1000);
        mBottomProgress.setVisibility(GONE);
        RelativeLayout.LayoutParams line = new RelativeLayout.LayoutParams(MATCH, dp(2));
        line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRoot.addView(mBottomProgress, line);

        mStart = new ImageView(context);
        mStart.setImageResource(android.R.drawable.ic_media_play);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(dp(56), dp(56));
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRoot.addView(mStart, center);

        mLock = new ImageView(context);
        mLock.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLock.setVisibility(GONE);
        RelativeLayout.LayoutParams lock = new RelativeLayout.LayoutParams(dp(40), dp(40));
        lock.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lock.addRule(RelativeLayout.CENTER_VERTICAL);
        mRoot.addView(mLock, lock);

        mDialog = new LinearLayout(context);
        mDialog.setOrientation(LinearLayout.VERTICAL);
        mDialog.setGravity(Gravity.CENTER);
        mDialog.setBackgroundColor(0x99000000);
        mDialog.setPadding(dp(12), dp(8), dp(12), dp(8));
        mDialog.setVisibility(GONE);
        mDialogText = new TextView(context);
        mDialogText.setTextColor(Color.WHITE);
        mDialog.addView(mDialogText);
        mDialogProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mDialog.addView(mDialogProgress, new LinearLayout.LayoutParams(dp(120), dp(4)));
        RelativeLayout.LayoutParams dialog = new RelativeLayout.LayoutParams(WRAP, WRAP);
        dialog.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRoot.addView(mDialog, dialog);

        OnClickListener start = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        };
        mStart.setOnClickListener(start);
        mThumbLayout.setOnClickListener(start);
        mLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                mLock.setImageResource(mLocked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                showControls(!mLocked);
            }
        });
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekTouching = true;
                mHandler.removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeekTouching = false;
                if (mPlayer != null && (mState == PLAYING || mState == PAUSE)) {
                    mPlayer.seekTo((int) ((long) seekBar.getProgress() * mPlayer.getDuration() / 1000));
                }
                scheduleHide();
            }
        });
        setState(NORMAL);
    }

    /** Stops and releases whichever player is playing. */
    public static void releaseAllVideos() {
        if (sCurrent != null) sCurrent.release();
    }

    /** Puts the fullscreen player of context's activity back where it was; false if none. */
    public static boolean backFromWindowFull(Context context) {
        if (sFull == null || activity(sFull.getContext()) != activity(context)) return false;
        sFull.exitFullscreen();
        return true;
    }

    /** Sets what to play. The cache flag is ignored: the stream is played directly. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mPlayer != null) release();
        mUrl = url == null ? "" : url;
        mTitleText = title == null ? "" : title;
        mTitle.setText(mTitleText);
        setState(NORMAL);
        return true;
    }

    public void onVideoPause() {
        if (mPlayer != null && mState == PLAYING) {
            mPlayer.pause();
            setState(PAUSE);
        }
    }

    /** Releases the media player and shows the thumb again. */
    public void onVideoReset() {
        release();
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbLayout;
    }

    public void setThumbImageView(View view) {
        mThumbLayout.removeAllViews();
        mThumbLayout.addView(view, new RelativeLayout.LayoutParams(MATCH, MATCH));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    /** Turns the seek and volume drag gestures on or off. */
    public void setIsTouchWiget(boolean touchWiget) {
        mTouchWiget = touchWiget;
    }

    /** In fullscreen, follow the device's rotation. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Entering fullscreen turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Shows a lock button in fullscreen that blocks touches while on. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mFull;
    }

    /** Moves this view over the activity's content, hiding the action bar and/or status bar. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub moves this same view into the activity's content, leaves a placeholder View at
        // its old index, and returns this. GSYVideoPlayer 2.x instead builds a new player of the
        // same class for fullscreen and returns that one. Here, settings made on the returned
        // player also change the original, and backFromWindowFull puts this view back in place of
        // the placeholder.
        Activity a = activity(context);
        if (mFull || a == null || !(getParent() instanceof ViewGroup)) return this;
        mOldParent = (ViewGroup) getParent();
        mOldParams = getLayoutParams();
        int index = mOldParent.indexOfChild(this);
        mOldParent.removeView(this);
        mPlaceholder = new View(context);
        mOldParent.addView(mPlaceholder, index, mOldParams);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(this, new LayoutParams(MATCH, MATCH));
        if (actionBar && a instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) a).getSupportActionBar();
            mHidBar = bar != null && bar.isShowing();
            if (mHidBar) bar.hide();
        }
        mHidStatus = statusBar;
        if (statusBar) a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFull = true;
        sFull = this;
        if (mShowFullAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300);
        }
        if (mLockLand) a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mRotateViewAuto) mFullOrientation = new OrientationUtils(a, this);
        mLock.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        return this;
    }

    private void exitFullscreen() {
        Activity a = activity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        int index = mOldParent.indexOfChild(mPlaceholder);
        mOldParent.removeView(mPlaceholder);
        mOldParent.addView(this, Math.max(index, 0), mOldParams);
        if (a != null && mHidBar) ((AppCompatActivity) a).getSupportActionBar().show();
        if (a != null && mHidStatus) a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mFullOrientation != null) mFullOrientation.releaseListener();
        mFullOrientation = null;
        mFull = mLocked = mHidBar = mHidStatus = false;
        sFull = null;
        mOldParent = null;
        mPlaceholder = null;
        mLock.setVisibility(GONE);
        showControls(true);
        if (mCallBack != null) mCallBack.onQuitFullscreen(mUrl, mTitleText, this);
    }

    protected void clickStart() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mCallBack != null) mCallBack.onClickStartError(mUrl, mTitleText, this);
        } else if (mState == PLAYING) {
            mPlayer.pause();
            setState(PAUSE);
        } else if (mState == PAUSE) {
            mPlayer.start();
            setState(PLAYING);
        } else if (mState != PREPARING) {
            prepare();
        }
    }

    protected void prepare() {
        if (sCurrent != null && sCurrent != this) sCurrent.release();
        releasePlayer();
        sCurrent = this;
        final MediaPlayer mp = mPlayer = new MediaPlayer();
        setState(PREPARING);
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(getContext(), Uri.parse(mUrl));
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    if (p != mPlayer) return;
                    if (mSurface != null) p.setSurface(mSurface);
                    p.start();
                    setState(PLAYING);
                    if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitleText, GSYVideoPlayer.this);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (p != mPlayer || mState == ERROR) return;
                    releasePlayer();
                    setState(COMPLETE);
                    if (mCallBack != null) mCallBack.onAutoComplete(mUrl, mTitleText, GSYVideoPlayer.this);
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    if (p == mPlayer) {
                        releasePlayer();
                        setState(ERROR);
                    }
                    return true;
                }
            });
            mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                    mVideoW = width;
                    mVideoH = height;
                    fitTexture();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setState(ERROR);
        }
    }

    protected void release() {
        releasePlayer();
        if (sCurrent == this) sCurrent = null;
        setState(NORMAL);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (RuntimeException ignored) {
            }
            mPlayer = null;
        }
    }

    protected void setState(int state) {
        mState = state;
        mStart.setImageResource(state == PLAYING || state == PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbLayout.setVisibility(state == PLAYING || state == PAUSE ? GONE : VISIBLE);
        if (state == NORMAL) {
            mSeek.setProgress(0);
            mBottomProgress.setProgress(0);
            mCurTime.setText(time(0));
        } else if (state == COMPLETE) {
            mSeek.setProgress(1000);
            mBottomProgress.setProgress(1000);
        }
        showControls(!mLocked);
        mHandler.removeCallbacks(mTick);
        if (state == PLAYING) mHandler.post(mTick);
    }

    protected void showControls(boolean show) {
        int v = show ? VISIBLE : GONE;
        mTopBar.setVisibility(v);
        mBottomBar.setVisibility(v);
        mStart.setVisibility(v);
        mBottomProgress.setVisibility(!show && mState == PLAYING ? VISIBLE : GONE);
        scheduleHide();
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideControls);
        if (mState == PLAYING) mHandler.postDelayed(mHideControls, 3000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
        boolean media = mPlayer != null && (mState == PLAYING || mState == PAUSE);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mGesture = 0;
                mDownPos = media ? mPlayer.getCurrentPosition() : 0;
                mDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLocked || !mTouchWiget || !media || getWidth() == 0) break;
                if (mGesture == 0 && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mGesture = Math.abs(dx) > Math.abs(dy) ? SEEK : mDownX > getWidth() / 2f ? VOLUME : -1;
                    if (mGesture > 0) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mGesture == SEEK) {
                    int duration = mPlayer.getDuration();
                    mSeekTarget = Math.max(0, Math.min(duration, mDownPos + (int) (dx / getWidth() * duration)));
                    SpannableString s = new SpannableString(time(mSeekTarget) + " / " + time(duration));
                    int cut = time(mSeekTarget).length();
                    s.setSpan(new ForegroundColorSpan(mDialogHighColor), 0, cut, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(mDialogNormalColor), cut, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showDialog(s, mDialogSeekDrawable, duration > 0 ? (int) (mSeekTarget * 100L / duration) : 0);
                } else if (mGesture == VOLUME) {
                    int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int vol = Math.max(0, Math.min(max, mDownVolume + (int) (-dy * 2 / getHeight() * max)));
                    audio().setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
                    showDialog(vol * 100 / Math.max(max, 1) + "%", mDialogVolumeDrawable, vol * 100 / Math.max(max, 1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDialog.setVisibility(GONE);
                if (mGesture == SEEK && media) mPlayer.seekTo(mSeekTarget);
                else if (mGesture == 0 && e.getActionMasked() == MotionEvent.ACTION_UP && !mLocked)
                    showControls(mTopBar.getVisibility() != VISIBLE);
                mGesture = 0;
                break;
        }
        return true;
    }

    private void showDialog(CharSequence text, Drawable progress, int percent) {
        if (progress != null && mDialogProgress.getProgressDrawable() != progress) mDialogProgress.setProgressDrawable(progress);
        mDialogText.setText(text);
        mDialogProgress.setProgress(percent);
        mDialog.setVisibility(VISIBLE);
    }

    private void fitTexture() {
        View box = (View) mTexture.getParent();
        if (mVideoW <= 0 || mVideoH <= 0 || box.getWidth() == 0 || box.getHeight() == 0) return;
        float scale = Math.min(box.getWidth() / (float) mVideoW, box.getHeight() / (float) mVideoH);
        LayoutParams lp = (LayoutParams) mTexture.getLayoutParams();
        lp.width = (int) (mVideoW * scale);
        lp.height = (int) (mVideoH * scale);
        mTexture.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitTexture();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mPlayer != null && mState != PREPARING) mPlayer.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mPlayer != null) mPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private TextView timeView(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(12);
        t.setPadding(dp(6), 0, dp(6), 0);
        t.setText(time(0));
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String time(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
