/*
 * Signs in a new user who follows user 1 and is followed by user 3, opens the profile tab of the
 * main screen, and goes through its follow entry to the friends screen. On the first tab it
 * unfollows 李医生 and checks that both the row and the store's follow row are gone. On the second
 * tab it follows back 张技师 and checks for a new follow row pointing at user 3.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drabeto.learncenter.fragment.MyselfFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 关注: unfollow from 我关注的, follow back from 关注我的. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {
    @Test
    public void unfollowAndFollowBackChangeTheStoreAndTheLists() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        // signIn returns the new user's id, which both follow rows below use so the friends lists
        // have one entry each.
        final String me = Screen.signIn(server, "孙医生");
        server.store().insert("follows", Screen.row("user_id", me, "t_user_id", "1"));
        server.store().insert("follows", Screen.row("user_id", "3", "t_user_id", me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTab(3);
        // Selecting tab 3 and draining the looper attaches the profile fragment; the loop then
        // finds it by type rather than by position.
        shadowOf(Looper.getMainLooper()).idle();
        MyselfFragment myself = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfFragment) myself = (MyselfFragment) f;
        }
        myself.getView().findViewById(R.id.guanzhu).performClick();
        final MyFriendActivity friends = Screen.next(main, MyFriendActivity.class);
        final View root = friends.getWindow().getDecorView();

        // rowOf climbs from the name to its row so the row's own submit button is clicked.
        Screen.rowOf(Screen.waitFor(root, "李医生")).findViewById(R.id.submit).performClick();
        Wait.until("unfollowed", () -> Screen.find(root, "李医生") == null);
        // The store is checked after the list refresh, by which time the only follow row the user
        // owned must be gone.
        assertEquals(0, server.store().where("follows", "user_id", me).size());

        ((TabLayout) friends.findViewById(R.id.tabs)).getTabAt(1).select();
        View fan = Screen.rowOf(Screen.waitFor(root, "张技师"));
        // The label before the click shows the follower is not yet followed back.
        assertEquals("添加关注", ((android.widget.TextView) fan.findViewById(R.id.submit)).getText().toString());
        fan.findViewById(R.id.submit).performClick();
        // Polled because the store is written only after the follow request completes.
        Wait.until("followed back", () -> server.store().where("follows", "user_id", me).size() == 1);
        assertEquals("3", server.store().where("follows", "user_id", me).get(0).get("t_user_id"));
    }
}
