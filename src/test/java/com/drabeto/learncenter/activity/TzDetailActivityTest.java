/*
 * One Robolectric test walks as user "1" from 我的发布 into a seeded post and checks it against the
 * stub server. It opens the post from the list, checks the shown reply count and tops the post. It
 * then comments through the popup, collects and uncollects, and verifies each step on screen and
 * in the store's "collects" table.
 */
package com.drabeto.learncenter.activity;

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

import static com.jaltalia.lya.Screen.rowOf;
import static com.jaltalia.lya.Screen.waitFor;
import static com.jaltalia.lya.Screen.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的发布 → 帖子 → a post (drabeto's detail): 顶, comment, collect and uncollect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the header and the answers below it all show
public class TzDetailActivityTest {
    /**
     * Title of the seeded post that user "1" published.
     */
    private static final String POST = "根管治疗后牙齿还隐隐作痛，正常吗？";

    @Test
    public void myPostOpensAndIsToppedCommentedCollectedAndUncollected() throws Exception {
        final StubServer server = StubServer.get();
        // Reset in the test itself, before the token is issued, since there is no setUp.
        server.reset();
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
        MyReleaseActivity menu = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        menu.findViewById(R.id.pic_release).performClick();
        MyReleaseTzActivity mine = Robolectric.buildActivity(MyReleaseTzActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        View row = rowOf(waitFor(mine.getWindow().getDecorView(), POST));
        // The tap goes to rootView inside the row, which starts the detail screen.
        row.findViewById(R.id.rootView).performClick();
        TzDetailActivity d = Robolectric.buildActivity(TzDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        waitText(d.tz_title, POST);
        // The post's two seeded replies.
        assertEquals("2回帖", d.discuss_num.getText().toString());

        d.zan.performClick();
        // One tap raises the shown praise count to 3.
        waitText(d.praise_num, "3");
        d.findViewById(R.id.sub_discuss).performClick();
        // The popup is captured right after sub_discuss opens it, before the pause.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.ed_discuss)).setText("两周后复查没事了");
        Thread.sleep(1000); // the popup takes one send a second, and the last may be an earlier test's
        popup.getContentView().findViewById(R.id.send).performClick();
        waitFor(d.recycleView, "两周后复查没事了");

        d.shoucang.performClick();
        Wait.until("collected", () -> shadowOf(d.shoucangIcon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shoucangdown);
        // Collecting a post stores type "5" with relation_id "1", where the question test stores
        // type "4".
        assertEquals("1", server.store().where("collects", "type", "5").get(0).get("relation_id"));
        d.shoucang.performClick();
        Wait.until("uncollected", () -> shadowOf(d.shoucangIcon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shoucang_gray);
        // The whole table must be empty after uncollecting, not just this post's row.
        assertEquals(0, server.store().table("collects").size());
    }
}
