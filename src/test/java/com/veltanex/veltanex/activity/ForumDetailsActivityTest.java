/*
 * Drives the forum post flows through MainActivity's second tab and ForumDetailsActivity, against
 * a StubServer reset before each test. It checks both the text on screen and the rows the server
 * store holds. Signing in writes a store-issued token and the user id into SPUtils, and
 * SPUtils.first(false) keeps MainActivity from diverting to its first-run guide. The detail
 * activity is built from the intent that the clicked list row started, so the row must be clicked
 * first. The expected counts come from the store's reset data: the post shows 2 likes and 2
 * comments, and forum_tops starts with 3 rows.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.wxapi.WXEntryActivity;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.jaltalia.lya.Screen.rowOf;
import static com.jaltalia.lya.Screen.waitFor;
import static com.jaltalia.lya.Screen.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 牙医圈 → 帖子 → a post: 顶, comment, reply and share; the 顶 toggle and the sign-in gate. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    /**
     * Title of a seeded post; it is used both to find the post's row in the list and to check the
     * detail's title.
     */
    private static final String POST = "根管治疗后牙齿还隐隐作痛，正常吗？";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        // reset restores the seeded data, so counts such as 赞  2 and the 3 forum_tops rows hold
        // whatever order the tests run in.
        server.reset();
        SPUtils.first(false);
    }

    @Test
    public void opensAPostFromTheCircleThenTopsCommentsRepliesAndShares() throws Exception {
        signIn("4");
        MainActivity main = circle();
        // rowOf climbs from the matched title to its list row; clicking that row starts the
        // detail, whose intent is then handed to Robolectric to build it.
        rowOf(waitFor(main.getWindow().getDecorView(), POST)).performClick();
        final ForumDetailsActivity d = Robolectric.buildActivity(ForumDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail loads asynchronously, so waitText polls until the like count reads 赞  2
        // before the other fields are compared.
        waitText(d.tv_zannum, "赞  2");
        assertEquals(POST, d.tv_title.getText().toString());
        assertEquals("评论  2", d.tv_commentNum.getText().toString());

        d.findViewById(R.id.ll_zan).performClick();
        waitText(d.tv_zannum, "赞  3");
        // One tap adds exactly one forum_tops row for user 4, which moves the shown count from 2
        // to 3.
        assertEquals(1, mine("forum_tops", "4").size());

        d.findViewById(R.id.ll_comment).performClick();
        send("术后咬合要调低一点");
        waitFor(d.recyclerView_comment, "术后咬合要调低一点");
        assertEquals("4", server.store().where("forum_comments", "content", "术后咬合要调低一点").get(0).get("user_id"));

        ((ViewGroup) d.recyclerView_comment.getChildAt(0)).findViewById(R.id.iv_comment).performClick();
        // The reply popup is opened from the first comment row's iv_comment, and the reply then
        // appears in the list as 陈主任:  同意.
        send("同意");
        waitFor(d.recyclerView_comment, "陈主任:  同意");

        d.findViewById(R.id.ll_share).performClick();
        // The share popup is the application's latest; tapping its weixin item starts
        // WXEntryActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin).performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
    }

    @Test
    public void aSecondTopInTheListTakesTheLikeBack() throws Exception {
        signIn("4");
        View row = rowOf(waitFor(circle().getWindow().getDecorView(), POST));
        TextView count = row.findViewById(R.id.tv_zannum);
        assertEquals("2", count.getText().toString());
        row.findViewById(R.id.ll_zan).performClick();
        waitText(count, "3");
        row.findViewById(R.id.ll_zan).performClick();
        waitText(count, "2");
        assertTrue(mine("forum_tops", "4").isEmpty());
    }

    @Test
    public void signedOutTopOpensLogin() {
        // Built straight from an intent with forumId 1 and with no signIn call, so the tap on 顶
        // starts LoginActivity and leaves forum_tops at its seeded 3 rows.
        Intent intent = new Intent().putExtra("forumId", "1");
        ForumDetailsActivity d = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        d.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, server.store().table("forum_tops").size());
    }

    private void signIn(String userId) {
        // Writes both a store-issued token and the id into SPUtils, where the screens read the
        // signed-in user.
        SPUtils.putToken(server.store().issueToken(userId));
        SPUtils.putUserID(userId);
    }

    /** The start, on its 牙医圈 tab (帖子 first). */
    private static MainActivity circle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab 1 and idling lets the pager switch and the circle fragment start loading
        // before its rows are searched.
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private java.util.List<Map<String, Object>> mine(String table, String userId) {
        // Rows of table whose user_id equals userId, read straight from the server store.
        return server.store().where(table, "user_id", userId);
    }

    /** Types text into the comment popup just opened and sends it. */
    private static void send(String text) {
        // Must run right after the tap that opened the popup, because only the latest popup is
        // read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.ed_discuss)).setText(text);
        popup.getContentView().findViewById(R.id.send).performClick();
    }
}
