/*
 * Drives the training-video flow end to end against a shared stub server. The training screen's
 * second pager page lists videos, and clicking a row starts the detail activity, which the test
 * rebuilds from the captured intent. It then toggles the like button twice, checking both the
 * on-screen counter and the server's video_tops table. Finally it posts a comment and a reply
 * through one popup and checks the comments table each time. Every step waits on the UI instead of
 * sleeping, except where the popup's send throttle forces a pause.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.TrainActActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.veltanex.veltanex.activity.TrainActActivityTest.next;
import static com.veltanex.veltanex.activity.TrainActActivityTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training videos: 培训视频 tab → video detail, like and unlike, comment and reply. */
@RunWith(RobolectricTestRunner.class)
public class MaterialVideoDetailActivityTest {
    /**
     * Set in setUp from the process-wide stub server so the test body can read its store after
     * each click.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        // Reset before each test so likes or comments written by an earlier test cannot break the
        // empty-table assertions below.
        server.reset();
        // The token is issued for user id 2 and the stored user id matches it, so every row the
        // page writes is expected to carry user_id "2".
        SPUtils.putToken(server.store().issueToken("2"));
        SPUtils.putUserID("2");
    }

    @Test
    public void aTrainingVideoIsLikedUnlikedAndCommented() throws Exception {
        TrainActActivity train = Robolectric.buildActivity(TrainActActivity.class).setup().get();
        ((ViewPager) train.findViewById(R.id.vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment videos = train.getSupportFragmentManager().getFragments().get(1);
        waitRow((RecyclerView) videos.getView().findViewById(R.id.recycler_view), "橡皮障隔离技巧").performClick();
        // Built from the intent that next returns for the started detail activity, so the page
        // gets the same extras the list passed.
        final MaterialVideoDetailActivity detail = Robolectric.buildActivity(MaterialVideoDetailActivity.class,
                next(train, MaterialVideoDetailActivity.class)).setup().get();
        // video_title stays null until the page has bound its views, so polling it waits out the
        // asynchronous load.
        Wait.until("detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.video_title != null;
            }
        });
        assertEquals("橡皮障隔离技巧", detail.video_title.getText().toString());
        assertEquals("1次播放", detail.play_num.getText().toString());

        detail.findViewById(R.id.zan).performClick();
        likes(detail, "1");
        assertEquals("2", server.store().where("video_tops", "video_id", "2").get(0).get("user_id"));
        // Draining the main looper between the two clicks lets the first like finish before the
        // second click takes it back.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.zan).performClick();
        likes(detail, "0");
        assertTrue(server.store().table("video_tops").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.send_tv).performClick();
        // The popup's content view is fetched once because the reply below is typed and sent
        // through the same view.
        View pop = detail.popupWindowSendDiscuss.getContentView();
        ((EditText) pop.findViewById(R.id.ed_discuss)).setText("讲得清楚");
        Thread.sleep(1000); // the popup takes one send a second, and the last may be an earlier test's
        pop.findViewById(R.id.send).performClick();
        waitRow((RecyclerView) detail.findViewById(R.id.recycleView), "讲得清楚");
        assertEquals("2", server.store().table("video_comments").get(0).get("user_id"));

        // A reply to that comment: the page sends it to forum/reply with the video's id.
        Thread.sleep(1000); // the popup takes one send a second
        // Clicking the comment row aims the next send at that comment; the assertions below read
        // the reply from that comment's reply list, not from a new top-level row.
        waitRow((RecyclerView) detail.findViewById(R.id.recycleView), "讲得清楚").performClick();
        ((EditText) pop.findViewById(R.id.ed_discuss)).setText("谢谢支持");
        pop.findViewById(R.id.send).performClick();
        waitRow((RecyclerView) detail.findViewById(R.id.recycleView), "谢谢支持");
        List<?> replies = (List<?>) server.store().table("video_comments").get(0).get("reply");
        assertEquals("谢谢支持", ((Map<?, ?>) replies.get(0)).get("reply_content"));
    }

    /**
     * Polls until the praise counter reads exactly n, so it spans the server round trip; the match
     * is on text, for example "1" after the first click and "0" after the second.
     */
    private static void likes(final MaterialVideoDetailActivity detail, final String n) throws Exception {
        Wait.until("likes " + n, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.praise_num.getText().toString().equals(n);
            }
        });
    }
}
