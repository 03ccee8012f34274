/*
 * Opens user 1's profile as a signed-in user and checks the follower count and nickname. Following
 * raises the count, stores a follows row, and turns the same button into a chat entry. The chat
 * screen it starts is titled with the user's name, and its header button opens that profile again.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile: follow, then chat, whose header button leads back to the profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {
    @Test
    public void followThenChatTitledWithTheNameWhoseHeaderOpensTheProfile() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        String me = Screen.signIn(server, "孙医生");
        // "myId" selects whose profile opens, here user 1.
        Intent open = new Intent().putExtra("myId", "1");
        PersonCenterActivity profile = Robolectric.buildActivity(PersonCenterActivity.class, open).setup().get();
        // Waits for the follower label, which only appears once the profile has loaded.
        Screen.waitFor(profile.getWindow().getDecorView(), "粉丝：2");
        assertEquals("李医生", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());

        profile.findViewById(R.id.ll_focus).performClick();
        // Following should raise the count shown from 2 to 3.
        Screen.waitFor(profile.getWindow().getDecorView(), "粉丝：3");
        assertEquals("聊天", ((TextView) profile.findViewById(R.id.tv_chat_focus)).getText().toString());
        // The follow is stored with the signed-in user as user_id and the profile's user as
        // t_user_id.
        assertEquals("1", server.store().where("follows", "user_id", me).get(0).get("t_user_id"));

        // The same control is clicked again; now that it reads 聊天, it must start the chat instead
        // of following again.
        profile.findViewById(R.id.ll_focus).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("李医生", ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());
        conversation.findViewById(R.id.tv_right).performClick();
        // The header's right button leads back to a PersonCenterActivity, which must show the same
        // name.
        PersonCenterActivity again = Screen.next(conversation, PersonCenterActivity.class);
        Screen.waitFor(again.getWindow().getDecorView(), "李医生");
    }
}
