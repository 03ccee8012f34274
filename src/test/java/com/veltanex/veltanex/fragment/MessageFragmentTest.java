/*
 * Robolectric tests of the 消息 page, which sits inside ToothFragment on the second tab of
 * MainActivity, run against a server whose store the tests fill directly. setUp resets that server
 * and signs in two doctors. The one signed in second, kept in me, is the session user whose view
 * the screens show; a test that wants the other doctor's view must swap the saved token and user
 * id itself. Each test inserts its rows before it builds the screen that shows them. The first
 * test drives MainActivity and the chat client directly. The others go through open, which builds
 * a fresh MainActivity, taps one entry of the 消息 page and returns the activity that tap started.
 */
package com.veltanex.veltanex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.Utils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.Store;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.ForumDetailsActivity;
import com.veltanex.veltanex.activity.MainActivity;
import com.veltanex.veltanex.activity.MyCommentActivity;
import com.veltanex.veltanex.activity.MyFocusTrendActivity;
import com.veltanex.veltanex.activity.MyReceivedPraiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 消息: the chat's unread count reaches the dot on 牙医圈, the conversation list, and the entries 动态, 评论 and 赞. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private final StubServer server = StubServer.get();
    private final Store store = server.store();
    private String other, me;

    @Before
    public void setUp() {
        // reset runs first so that this test's sign-ins and inserts start from the server's
        // initial data and no rows are left over from earlier tests.
        server.reset();
        SPUtils.first(false);
        // Both doctors get accounts. me is signed in last, and the tests treat it as the session
        // user: they check getUserInfo(me), and the comments test switches to other explicitly.
        other = Screen.signIn(server, "周医生");
        me = Screen.signIn(server, "孙医生");
    }

    @Test
    public void anUnreadMessageShowsTheDotAndOpeningTheConversationClearsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The TabLayout is looked up only among the direct children of the main pager's parent. If
        // it sat anywhere else, tabs would stay null and the next line would throw
        // NullPointerException.
        ViewGroup mainRoot = (ViewGroup) main.findViewById(R.id.vp).getParent();
        TabLayout tabs = null;
        for (int i = 0; i < mainRoot.getChildCount(); i++) {
            if (mainRoot.getChildAt(i).getId() == R.id.tabLayout) tabs = (TabLayout) mainRoot.getChildAt(i);
        }
        // Tab 1 is the second tab. Its custom view carries the unread badge tv_dot, which is
        // hidden while nothing is unread.
        final TextView dot = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_dot);
        assertEquals(View.GONE, dot.getVisibility());

        tabs.getTabAt(1).select();
        Utils.loginRongYun();
        // Messages are injected only after the chat client can return user info for me, which here
        // marks that the login started by loginRongYun has finished.
        Wait.until("connected to the chat service", () -> RongIM.getInstance().getUserInfo(me) != null);
        // Two messages come from target id 1, shown as 李医生. Both count toward the badge, so it
        // must read 2, not 1 per conversation.
        RongIM.getInstance().receivePrivateMessage("1", "李医生", me);
        RongIM.getInstance().receivePrivateMessage("1", "李医生", me);
        // Idling the main looper runs the posted UI updates; without it the badge would still be
        // hidden when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("2", dot.getText().toString());

        // Index 1 of the activity's fragment list is taken to be the ToothFragment; any other
        // order fails the cast.
        ToothFragment tooth = (ToothFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pages = tooth.getView().findViewById(R.id.vp);
        assertEquals("消息", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View messages = messageTab(tooth);
        // waitFor returns the TextView showing 李医生 once the conversation list has loaded it. The
        // click then goes to the ListView holding that row, at position 0, since it is the only
        // conversation.
        TextView row = Screen.waitFor(messages, "李医生");
        ((android.widget.ListView) Screen.rowOf(row).getParent()).performItemClick(row, 0, 0);
        // The started intent's data must carry targetId 1, the sender id that was given to
        // receivePrivateMessage.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, the badge hides again: opening the conversation must have
        // cleared both unread messages.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void dynamicsOpensOnThePeopleTheUserFollows() throws Exception {
        // me follows user 3. The test expects the 关注 page to list 张技师, so user 3 must be 张技师 in
        // the data that reset restores.
        store.insert("follows", Screen.row("user_id", me, "t_user_id", "3"));
        MyFocusTrendActivity trends = open(R.id.ll_dongtai, MyFocusTrendActivity.class);
        ViewPager pages = trends.findViewById(R.id.vp);
        assertEquals("关注", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        Screen.waitFor(trends.getWindow().getDecorView(), "张技师");
    }

    @Test
    public void myCommentsListWhatOthersWroteOnMyPostsAndGoodsAndOpenIt() throws Exception {
        String post = mine("forums", "根管预备的锥度"), goods = mine("goods", "二手牙椅");
        store.insert("forum_comments", Screen.row("forum_id", post, "user_id", other, "content", "04锥度就够了"));
        store.insert("forum_comments", Screen.row("forum_id", post, "user_id", me, "content", "我自己补充一句"));
        store.insert("forum_comments", Screen.row("forum_id", "1", "user_id", me, "content", "写在别人帖子下"));
        store.insert("goods_comments", Screen.row("goods_id", goods, "user_id", other, "content", "还在吗"));

        MyCommentActivity comments = open(R.id.ll_comment, MyCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        // The post title appears only once the list has loaded, so the null checks after it are
        // not made against an empty screen.
        Shown.waitShows(root, "根管预备的锥度");
        assertNull(Shown.find(root, "我自己补充一句"));
        assertNull(Shown.find(root, "写在别人帖子下"));
        // Tapping other's comment opens ForumDetailsActivity for the post that comment belongs to.
        Shown.tap(root, "04锥度就够了");
        Screen.waitFor(Screen.next(comments, ForumDetailsActivity.class).getWindow().getDecorView(), "根管预备的锥度");
        ((ViewPager) comments.findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1 of the pager holds comments on goods. Tapping one starts a screen whose goodsId
        // extra is the goods row's id.
        Shown.tap(root, "还在吗");
        assertEquals(goods, Shown.next(comments).getStringExtra("goodsId"));

        // Who wrote comments but got none sees an empty list.
        SPUtils.putToken(store.issueToken(other));
        // Switching the session needs both a token the store issued for other and the saved user
        // id. other has written comments but owns no post or goods, so the list comes up empty.
        SPUtils.putUserID(other);
        Shown.waitShows(open(R.id.ll_comment, MyCommentActivity.class).getWindow().getDecorView(), "There is no data");
    }

    @Test
    public void likesReceivedListWhoCollectedMyItemsAndOpenThem() throws Exception {
        // The collect type tells items apart: type 5 rows point at forum posts and type 2 rows at
        // goods, matching the pages they appear on. me collecting post 1 must not be listed, since
        // only others' collections of my items count.
        String post = mine("forums", "种植体周围炎怎么处理"), goods = mine("goods", "光固化灯");
        store.insert("collects", Screen.row("user_id", other, "type", "5", "relation_id", post));
        store.insert("collects", Screen.row("user_id", other, "type", "2", "relation_id", goods));
        store.insert("collects", Screen.row("user_id", me, "type", "5", "relation_id", "1"));

        MyReceivedPraiseActivity praise = open(R.id.ll_zan, MyReceivedPraiseActivity.class);
        View root = praise.getWindow().getDecorView();
        Shown.waitShows(root, "周医生");
        // Store.str reads post 1's title from the store, so the assertion does not hard-code it.
        assertNull(Shown.find(root, Store.str(store.find("forums", "1"), "title")));
        Shown.tap(root, "种植体周围炎怎么处理");
        assertEquals(post, Shown.next(praise).getStringExtra("forumId"));
        ViewPager pages = praise.findViewById(R.id.vp);
        pages.setCurrentItem(1);
        Shown.tap(root, "光固化灯");
        assertEquals(goods, Shown.next(praise).getStringExtra("goodsId"));
        // Nobody liked a training of mine.
        pages.setCurrentItem(2);
        Shown.waitShows(root, "There is no data");
    }

    /** Adds a post ("forums") or goods of mine with the title; returns its id. */
    private String mine(String table, String title) {
        // The same row serves both tables: it gets user_id me, the title, empty content and main
        // image, and a price of 200. The inserted row's generated id is returned as a string.
        return Store.str(store.insert(table, Screen.row("user_id", me, "title", title, "content", "", "main_img", "", "price", "200")), "id");
    }

    /** From the start's 牙医圈 → 消息, taps entry and returns the screen it opens. */
    private static <T extends Activity> T open(int entry, Class<T> screen) {
        // Each call builds a new MainActivity, so screens opened earlier in the same test do not
        // affect the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTab(1);
        // Idling lets the tab's child fragments be created before messageTab searches for the 消息
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        messageTab((ToothFragment) main.getSupportFragmentManager().getFragments().get(1)).findViewById(entry).performClick();
        // Screen.next gives the activity of type screen that the tapped entry started.
        return Screen.next(main, screen);
    }

    private static View messageTab(ToothFragment tooth) {
        // Only ToothFragment's child fragment manager is searched. The first MessageFragment found
        // supplies the view; if none is found, the test fails with an AssertionError.
        for (android.support.v4.app.Fragment f : tooth.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return f.getView();
        }
        throw new AssertionError("no 消息 page");
    }
}
