/*
 * Seeds one user's inbox with four items: a system message, a comment by user 2 on the user's
 * post, the user's own comment there, and a reply by user 3 to a comment the user left elsewhere.
 * It then opens three message screens and checks that each shows only its own kind. The comment
 * screen must skip the user's own comment and the reply, and the reply screen must skip the other
 * user's comment.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** drabeto's messages: 系统消息, comments by others on the user's posts, and replies to the user's comments. */
@RunWith(RobolectricTestRunner.class)
public class MsgCommentActivityTest {
    @Test
    public void systemMessagesCommentsAndRepliesReachTheirReceiver() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        String me = Screen.signIn(server, "孙医生");
        server.store().insert("center_messages", Screen.row("user_id", me, "type", "1", "title", "认证审核通过", "content", "", "is_read", "0"));
        // insert returns the stored row, so its generated id links the two comments below to this
        // post.
        Object post = server.store().insert("forums", Screen.row("user_id", me, "title", "求推荐根管锉", "content", "")).get("id");
        server.store().insert("forum_comments", Screen.row("forum_id", post, "user_id", "2", "content", "请问用的什么马达？"));
        server.store().insert("forum_comments", Screen.row("forum_id", post, "user_id", me, "content", "我自己补充一句"));
        // This comment is on forum 1, not on the user's post, so it matters only as the target of
        // the reply inserted next.
        Object mine = server.store().insert("forum_comments", Screen.row("forum_id", "1", "user_id", me, "content", "先拍片看看")).get("id");
        server.store().insert("forum_replies", Screen.row("user_id", "3", "content", "片子已经拍了", "comment_id", mine));

        View system = Robolectric.buildActivity(MsgXTActivity.class).setup().get().getWindow().getDecorView();
        Screen.waitFor(system, "认证审核通过");

        View comments = Robolectric.buildActivity(MsgCommentActivity.class).setup().get().getWindow().getDecorView();
        // rowOf climbs from the matched text view to its list row, so the unread marker checked
        // next belongs to this comment.
        View row = Screen.rowOf(Screen.waitFor(comments, "请问用的什么马达？"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_read).getVisibility());
        // The user's own comment on their post is expected to be left out of the comments list.
        assertNull(Screen.find(comments, "我自己补充一句"));
        assertNull(Screen.find(comments, "片子已经拍了"));

        View replies = Robolectric.buildActivity(ReplyCommentActivity.class).setup().get().getWindow().getDecorView();
        Screen.waitFor(replies, "片子已经拍了");
        assertNull(Screen.find(replies, "请问用的什么马达？"));
    }
}
