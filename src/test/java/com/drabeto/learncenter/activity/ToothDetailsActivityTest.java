/*
 * Robolectric tests exercise the question detail screen against the stub server, relying on its
 * seeded question "1" with two answers. The first test signs in as user "2", the asker, reaching
 * the question through 我的发布. It tops the question, posts a discussion, accepts an answer, replies
 * to it, then collects and uncollects it, checking both the screen and the store. The second test
 * signs in as user "3" and opens the question directly. It follows the asker and tries to accept,
 * and the test checks that no answer becomes accepted. send types into the latest popup, and
 * waitIcon compares the collect icon's source resource.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jaltalia.lya.Screen.rowOf;
import static com.jaltalia.lya.Screen.waitFor;
import static com.jaltalia.lya.Screen.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的发布 → 问答 → a question: 顶, answer, accept, reply, collect; follow the asker; accept by the asker only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the header and the answers below it all show
public class ToothDetailsActivityTest {
    /**
     * Title of the seeded question "1".
     */
    private static final String QUESTION = "洗牙后牙齿敏感怎么缓解？";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void askerTopsAnswersAcceptsRepliesAndCollects() throws Exception {
        // User "2" is the asker: the question appears in that user's own 我的发布 list.
        signIn("2");
        MyReleaseActivity menu = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        menu.findViewById(R.id.wd_release).performClick();
        MyReleaseWdActivity mine = Robolectric.buildActivity(MyReleaseWdActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        View row = rowOf(waitFor(mine.getWindow().getDecorView(), QUESTION));
        // The two seeded answers give this count.
        assertEquals("2人回答", ((TextView) row.findViewById(R.id.question_num)).getText().toString());
        row.performClick();
        ToothDetailsActivity d = Robolectric.buildActivity(ToothDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        waitText(d.tz_title, QUESTION);

        d.zan.performClick();
        // One tap on zan raises the shown count to 1.
        waitText(d.praise_num, "1");
        d.findViewById(R.id.sub_discuss).performClick();
        send("谢谢各位");
        waitFor(d.recycleView, "谢谢各位");

        // The row is looked up again after each wait, since the list may rebind and replace its
        // views.
        rowOf(waitFor(d.recycleView, "敏感明显的话局部涂氟。")).findViewById(R.id.solve).performClick();
        Wait.until("accepted", () -> "采纳成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label changes to 已采纳, and the store then holds solve_id "2" on case "1".
        waitText((TextView) rowOf(waitFor(d.recycleView, "敏感明显的话局部涂氟。")).findViewById(R.id.solve), "已采纳");
        // Tapping the answer row opens the reply popup that send fills.
        rowOf(waitFor(d.recycleView, "敏感明显的话局部涂氟。")).performClick();
        send("已经好多了");
        waitFor(d.recycleView, "王护士：已经好多了");
        assertEquals("2", server.store().find("cases", "1").get("solve_id"));

        d.findViewById(R.id.shoucang).performClick();
        waitIcon(d, R.mipmap.ic_shoucangdown);
        // Collecting a question stores type "4" with relation_id "1".
        assertEquals("1", server.store().where("collects", "type", "4").get(0).get("relation_id"));
        d.findViewById(R.id.shoucang).performClick();
        waitIcon(d, R.mipmap.ic_shoucang_gray);
        assertTrue(server.store().table("collects").isEmpty());
    }

    @Test
    public void anotherUserFollowsTheAskerButCannotAccept() throws Exception {
        signIn("3");
        ToothDetailsActivity d = Robolectric.buildActivity(ToothDetailsActivity.class,
                new Intent().putExtra("wdListDataBean", "1")).setup().get();
        waitText(d.praise_bt, "+关注");
        // A non-asker's tap on solve must change nothing; the last assertion checks solve_id stays
        // null.
        rowOf(waitFor(d.recycleView, "可以先用抗敏感牙膏，一般一两周会缓解。")).findViewById(R.id.solve).performClick();
        d.praise_bt.performClick();
        waitText(d.praise_bt, "-已关注");
        // Exactly one follow row links user "3" to user "2".
        assertEquals(1, server.store().where("follows", "t_user_id", "2").stream().filter(f -> "3".equals(f.get("user_id"))).count());
        assertTrue(server.store().find("cases", "1").get("solve_id") == null);
    }

    private void signIn(String userId) {
        SPUtils.putToken(server.store().issueToken(userId));
        SPUtils.putUserID(userId);
    }

    private static void waitIcon(ToothDetailsActivity d, int icon) throws Exception {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon is
        // compared without decoding pixels.
        Wait.until("collect icon", () -> shadowOf(d.shoucangIcon.getDrawable()).getCreatedFromResId() == icon);
    }

    private static void send(String text) throws InterruptedException {
        Thread.sleep(1000); // the popup takes one send a second, and the last may be an earlier test's
        // The latest popup is the discussion popup opened just before send is called.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.ed_discuss)).setText(text);
        popup.getContentView().findViewById(R.id.send).performClick();
    }
}
