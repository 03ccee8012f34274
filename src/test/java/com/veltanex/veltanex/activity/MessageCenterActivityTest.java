/*
 * Drives the message centre end to end against a reset stub server, with a signed-in user who owns
 * two unread messages. It opens the centre from the home fragment's mail icon and checks that
 * listing marks only those two rows read. It then opens one row's details and deletes the other by
 * swiping its row open. The inserted row maps are checked again later, so they act as handles on
 * the stored data.
 */
package com.veltanex.veltanex.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.FirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 首页's message entry → 消息中心: the list marks the user's messages read, a row opens its details, swipe deletes. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Test
    public void listMarksReadOpensDetailsAndDeletes() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        String me = Screen.signIn(server, "孙医生");
        final Map<String, Object> kept = server.store().insert("center_messages", Screen.row("user_id", me, "type", "1",
                "title", "系统维护通知", "content", "今晚零点维护一小时。", "is_read", "0", "add_time", "2025-06-01 08:00"));
        final Map<String, Object> gone = server.store().insert("center_messages", Screen.row("user_id", me, "type", "1",
                "title", "新版本上线", "content", "欢迎体验。", "is_read", "0", "add_time", "2025-06-02 08:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes fragment 0 as the home screen, so this depends on the order in which MainActivity
        // adds its fragments.
        Fragment first = main.getSupportFragmentManager().getFragments().get(0);
        first.getView().findViewById(R.id.iv_email).performClick();
        MessageCenterActivity center = Screen.next(main, MessageCenterActivity.class);
        final View root = center.getWindow().getDecorView();

        // Both titles must be on screen before the read flags are checked, because marking happens
        // as part of loading the list.
        View row = Screen.waitFor(root, "系统维护通知");
        Screen.waitFor(root, "新版本上线");
        // Reads the map returned by insert, so the flag can only turn from "0" to "1" if that map
        // is the stored row itself.
        assertEquals("1", kept.get("is_read"));
        assertEquals("1", gone.get("is_read"));
        // The stored row with id 1 stays "0", which shows that opening the list does not mark
        // every message read.
        assertEquals("0", server.store().find("center_messages", "1").get("is_read"));

        Screen.tap(row);
        MessageDetailsActivity details = Screen.next(center, MessageDetailsActivity.class);
        Screen.waitFor(details.getWindow().getDecorView(), "今晚零点维护一小时。");

        // Runs pending main-looper work first, so the list is settled before its rows are looked
        // up for the swipe.
        shadowOf(Looper.getMainLooper()).idle();
        View swiped = Screen.rowOf(Screen.find(root, "新版本上线"));
        View delete = Screen.find(swiped, "删除");
        // Scrolls the row sideways by the width of the delete button's grandparent view, which is
        // enough to bring the swipe menu into view before it is tapped.
        swiped.scrollTo(((View) delete.getParent().getParent()).getWidth(), 0);
        Screen.tap(delete);
        Wait.until("deleted", () -> Screen.find(root, "新版本上线") == null);
        assertNull(server.store().find("center_messages", String.valueOf(gone.get("id"))));
        // The kept message must still equal its stored row, so deleting one row leaves the other
        // untouched.
        assertEquals(kept, server.store().find("center_messages", String.valueOf(kept.get("id"))));
    }
}
