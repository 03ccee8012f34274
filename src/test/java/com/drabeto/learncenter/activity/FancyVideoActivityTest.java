/*
 * Follows one life video from the list to its detail as user 1. It starts playback through the
 * player's start button, likes and unlikes it while checking the count and the life_video_tops
 * table, and posts a comment and then a reply through the detail's send popup. Each step is
 * checked both in the comment list and in the life_video_comments table. ShadowMediaPlayer gets
 * media info for the video's URL so the player can prepare without a real source, and private
 * player fields are read through the reflection helper field.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.veltanex.veltanex.activity.TrainActActivityTest.next;
import static com.veltanex.veltanex.activity.TrainActActivityTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Life videos: list → detail, play, like and unlike, comment, reply (sent from the host's root). */
@RunWith(RobolectricTestRunner.class)
public class FancyVideoActivityTest {
    /**
     * Used only as a key: the same string is written into the video row and registered with
     * ShadowMediaPlayer, so playback works only while the two match.
     */
    private static final String SITE = "http://127.0.0.1:9/v/1.mp4";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
    }

    @Test
    public void aLifeVideoPlaysIsLikedCommentedAndReplied() throws Exception {
        server.store().find("life_videos", "1").put("site", SITE);
        // MediaInfo(60000, 0) gives a 60000 ms duration and a 0 ms preparation delay, so the
        // shadow player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SITE), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FancyVideoActivity list = Robolectric.buildActivity(FancyVideoActivity.class).setup().get();
        waitRow((RecyclerView) list.findViewById(R.id.recycleView), "王护士").performClick();
        final LifeVideoDetailActivity detail = Robolectric.buildActivity(LifeVideoDetailActivity.class,
                next(list, LifeVideoDetailActivity.class)).setup().get();
        // The test treats play_num becoming non-null as the sign that the detail's views are ready
        // to read.
        Wait.until("detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.play_num != null;
            }
        });
        assertEquals("13次播放", detail.play_num.getText().toString());
        field(GSYVideoPlayer.class, detail.videoPlayer, "mStart", View.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 2 is the player's playing state; the idle before it lets work posted by the start click
        // run before mState is read.
        assertEquals(2 /* PLAYING */, (int) field(GSYVideoPlayer.class, detail.videoPlayer, "mState", Integer.class));

        detail.findViewById(R.id.zan).performClick();
        // The count goes from 0 to 1 on the first tap and back to 0 on the second; each wait
        // compares praise_num's exact text.
        waitText(detail, "1");
        assertEquals("1", server.store().table("life_video_tops").get(0).get("user_id"));
        // Lets the first like's pending main-thread work finish, so the second tap is taken as an
        // unlike.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.zan).performClick();
        waitText(detail, "0");
        assertTrue(server.store().table("life_video_tops").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Opened from send_tv, the popup sends a new comment; after a comment row is tapped, as
        // below, the next send becomes a reply to that comment.
        detail.findViewById(R.id.send_tv).performClick();
        send(detail, "拍得真好");
        final RecyclerView comments = detail.findViewById(R.id.recycleView);
        waitRow(comments, "拍得真好");
        View row = waitRow(comments, "拍得真好");
        row.performClick();
        send(detail, "谢谢");
        waitRow(comments, "谢谢");
        // Replies are stored inside their comment as a list of maps under reply, not as rows of
        // their own.
        List<?> replies = (List<?>) server.store().table("life_video_comments").get(0).get("reply");
        assertEquals("谢谢", ((Map<?, ?>) replies.get(0)).get("reply_content"));
    }

    /**
     * Types into the detail's shared send popup and taps send; whether this posts a comment or a
     * reply depends on what opened the popup.
     */
    private static void send(LifeVideoDetailActivity detail, String text) throws InterruptedException {
        Thread.sleep(1000); // the popup takes one send a second, and the last may be an earlier test's
        View pop = detail.popupWindowSendDiscuss.getContentView();
        ((EditText) pop.findViewById(R.id.ed_discuss)).setText(text);
        pop.findViewById(R.id.send).performClick();
    }

    /**
     * Polls until praise_num shows exactly the given like count.
     */
    private static void waitText(final LifeVideoDetailActivity detail, final String likes) throws Exception {
        Wait.until("likes " + likes, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.praise_num.getText().toString().equals(likes);
            }
        });
    }

    /**
     * Looks the field up on type itself, not on the target's runtime class, so GSYVideoPlayer is
     * passed explicitly for fields it declares. mState is an int that Field.get boxes to Integer,
     * hence Integer.class; a mismatched type makes as.cast throw ClassCastException.
     */
    private static <T> T field(Class<?> type, Object target, String name, Class<T> as) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return as.cast(f.get(target));
    }
}
