/*
 * Loads the cover picture if one is given, attaches a media controller and the listeners, then
 * starts playback of the intent's path. The cover sits over the video until the player reports it
 * is prepared, and errors only show a toast. Playback pauses with the activity and is stopped
 * before the screen is destroyed.
 */
package com.veltanex.veltanex.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltalia.lya.R;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;

/**
 * Plays the video at "videoPath" (a URL or a file), showing the picture "videoCover" until the
 * video is ready.
 */
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_videoImg)
    ImageView iv_videoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        initCommonHead("视频");
        String cover = getIntent().getStringExtra("videoCover");
        if (cover != null) {
            Glide.with(this).load(cover).apply(VeltanexUtil.getGlideOptions()).into(iv_videoImg);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover stays visible until this point, so it hides the video area while the
                // source loads.
                iv_videoImg.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                RxToast.error("视频无法播放");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        String path = getIntent().getStringExtra("videoPath");
        // Without a path nothing is played, and the cover, if one was loaded, stays on screen.
        if (path == null) {
            RxToast.error("视频无法播放");
            return;
        }
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopping playback here releases the player held by the VideoView.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
