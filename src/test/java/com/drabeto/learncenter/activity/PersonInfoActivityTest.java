/*
 * Signs in a new user, opens user 1's profile through its intent extra, and checks the follower
 * count and the follow button's text. Two clicks follow and then unfollow, each checked on the
 * button and in the follow table. The message button then starts a chat intent whose URI query
 * carries user 1's id and name.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** drabeto's profile: follow, unfollow, and a private chat titled with the user's name. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Test
    public void followUnfollowAndChat() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        final String me = Screen.signIn(server, "孙医生");
        Intent open = new Intent().putExtra(PersonInfoActivity.USER_KEY, "1");
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        final TextView follow = profile.findViewById(R.id.praise_bt);
        // Waiting for the name ensures the profile has loaded before its counters and button are
        // read.
        Screen.waitFor(profile.getWindow().getDecorView(), "李医生");
        // Two followers are expected before the new user follows.
        assertEquals("2", ((TextView) profile.findViewById(R.id.follow_me)).getText().toString());
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        Wait.until("followed", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("1", server.store().where("follows", "user_id", me).get(0).get("t_user_id"));
        follow.performClick();
        // After unfollowing, the label is 关注, not the initial +关注, so the wait matches that exact
        // text.
        Wait.until("unfollowed", () -> "关注".equals(follow.getText().toString()));
        assertEquals(0, server.store().where("follows", "user_id", me).size());

        // Draining the looper first lets pending work from the last click finish before msg is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.msg).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        // The chat target is the profile's user id and the title is that user's display name, both
        // read from the URI query.
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        assertEquals("李医生", chat.getData().getQueryParameter("title"));
    }
}
