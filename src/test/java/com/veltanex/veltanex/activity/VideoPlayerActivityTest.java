/*
 * Starts the video player with a video path and a cover URL in its intent, then checks through
 * Robolectric's VideoView shadow that the view received exactly that path and was started.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.jaltalia.lya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheVideoAtItsPath() {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoPath", "http://127.0.0.1/v.mp4").putExtra("videoCover", "http://127.0.0.1/cover.jpg");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1/v.mp4", video.getVideoPath());
        // START is the state the shadow records once start() has been called, so this fails if the
        // activity only sets the path without starting playback.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
