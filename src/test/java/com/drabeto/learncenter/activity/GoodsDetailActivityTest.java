/*
 * Exercises the detail screen of goods 1 on a tall h1200dp screen, so the comment rows are laid
 * out as children of the list. Signed in as user 2, the test waits for the details and the
 * existing comment. It then posts a comment and a reply through the shared send popup, and
 * collects and uncollects while watching mCollect and the collects table. Last it checks the share
 * and chat intents. Signed out, a collect tap and a comment tap each start LoginActivity and write
 * nothing. row and shows only search the list's current children, so a comment that is not laid
 * out is not found.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One item: details, comment and reply, collect and uncollect, share, chat; signed out, the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GoodsDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void signedInUserCommentsRepliesCollectsSharesAndChats() throws Exception {
        SPUtils.putToken(server.store().issueToken("2"));
        SPUtils.putUserID("2");
        final GoodsDetailActivity a = open();
        Wait.until("the details and the comment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The three conditions are polled together because the details, the comment count
                // and the comment rows can arrive in any order.
                return a.name.getText().toString().equals("陈主任") && a.answer_num.getText().toString().equals("回帖列表（1）")
                        && row(a, "还在吗？能便宜点吗？") != null;
            }
        });
        assertEquals("¥8000", a.price.getText().toString());
        assertEquals("诊所升级换下，功能完好，限自提。", a.content.getText().toString());

        // sub_discuss opens the popup for a new comment; tapping a comment row, further down,
        // points the next send at that comment as a reply.
        a.findViewById(R.id.sub_discuss).performClick();
        send(a, "周末可以来看货吗？");
        Wait.until("the new comment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 回帖列表 going from (1) to (2) confirms the new comment was counted.
                return a.answer_num.getText().toString().equals("回帖列表（2）");
            }
        });
        row(a, "还在吗？能便宜点吗？").performClick();
        send(a, "可以，周六下午");
        Wait.until("the reply under the first comment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reply is shown inside its comment's row, prefixed with the replier's display
                // name and a full-width colon.
                return row(a, "王护士：可以，周六下午") != null;
            }
        });

        final List<Map<String, Object>> collects = server.store().table("collects");
        a.findViewById(R.id.shoucang).performClick();
        Wait.until("collected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.mCollect;
            }
        });
        // type "2" marks a goods collect, and relation_id is the goodsId "1" that open passes.
        assertEquals("2", collects.get(0).get("type"));
        assertEquals("1", collects.get(0).get("relation_id"));
        a.findViewById(R.id.shoucang).performClick();
        Wait.until("uncollected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both the screen flag and an empty table, so the uncollect must reach
                // the server as well as the screen.
                return !a.mCollect && collects.isEmpty();
            }
        });

        a.wx_icon.performClick();
        // The share activity is started through the application context, so its intent is read
        // from the application's shadow, not from the activity's.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(shared.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        a.findViewById(R.id.msg).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        // The chat target travels in the data URI's query: targetId "4" and a title equal to the
        // name shown in the details.
        assertEquals("4", chat.getData().getQueryParameter("targetId"));
        assertEquals("陈主任", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void signedOutCollectGoesToLogin() throws Exception {
        final GoodsDetailActivity a = open();
        a.findViewById(R.id.shoucang).performClick();
        // Signed out, the collect tap goes straight to login; the idle lets its pending work
        // finish before the comment tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sub_discuss).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().table("collects").isEmpty());
        // No third start is queued, so each signed-out tap started exactly one login.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static GoodsDetailActivity open() {
        // Every test here opens goods "1", passed as the string extra goodsId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "1");
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    private static void send(GoodsDetailActivity a, String text) throws InterruptedException {
        Thread.sleep(1000); // the popup takes one send a second, and the last may be an earlier test's
        // Idles after the sleep so the popup shown by the preceding tap exists before its content
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = a.popupWindowSendDiscuss.getContentView();
        ((EditText) pop.findViewById(R.id.ed_discuss)).setText(text);
        pop.findViewById(R.id.send).performClick();
    }

    /** The comment row (a child of the list) that shows text somewhere inside, or null. */
    private static View row(GoodsDetailActivity a, String text) {
        ViewGroup list = a.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; a partial match does not
     * count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
