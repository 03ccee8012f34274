package com.veltanex.veltanex.fragment;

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
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;
import com.veltanex.veltanex.activity.MyFocusTrendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat: the unread count of the chat service reaches the dot on 牙医圈 and 消息 lists the conversation. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Test
    public void anUnreadMessageShowsTheDotAndOpeningTheConversationClearsIt() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        final String me = Screen.signIn(server, "孙医生");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup mainRoot = (ViewGroup) main.findViewById(R.id.vp).getParent();
        TabLayout tabs = null;
        for (int i = 0; i < mainRoot.getChildCount(); i++) {
            if (mainRoot.getChildAt(i).getId() == R.id.tabLayout) tabs = (TabLayout) mainRoot.getChildAt(i);
        }
        final TextView dot = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_dot);
        assertEquals(View.GONE, dot.getVisibility());

        tabs.getTabAt(1).select();
        Utils.loginRongYun();
        Wait.until("connected to the chat service", () -> RongIM.getInstance().getUserInfo(me) != null);
        RongIM.getInstance().receivePrivateMessage("1", "李医生", me);
        RongIM.getInstance().receivePrivateMessage("1", "李医生", me);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("2", dot.getText().toString());

        ToothFragment tooth = (ToothFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pages = tooth.getView().findViewById(R.id.vp);
        assertEquals("消息", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View messages = messageTab(tooth);
        TextView row = Screen.waitFor(messages, "李医生");
        ((android.widget.ListView) Screen.rowOf(row).getParent()).performItemClick(row, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void dynamicsOpensOnThePeopleTheUserFollows() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        String me = Screen.signIn(server, "孙医生");
        server.store().insert("follows", Screen.row("user_id", me, "t_user_id", "3"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ToothFragment tooth = (ToothFragment) main.getSupportFragmentManager().getFragments().get(1);
        messageTab(tooth).findViewById(R.id.ll_dongtai).performClick();
        MyFocusTrendActivity trends = Screen.next(main, MyFocusTrendActivity.class);
        ViewPager pages = trends.findViewById(R.id.vp);
        assertEquals("关注", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        Screen.waitFor(trends.getWindow().getDecorView(), "张技师");
    }

    private static View messageTab(ToothFragment tooth) {
        for (android.support.v4.app.Fragment f : tooth.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return f.getView();
        }
        throw new AssertionError("no 消息 page");
    }
}
