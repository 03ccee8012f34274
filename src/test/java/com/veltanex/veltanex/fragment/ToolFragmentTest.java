/*
 * Robolectric tests of ToolFragment, the third tab of MainActivity. On each tap its tool list
 * either opens EasyTalkActivity or shows a pay popup. The outcome depends on the user's rows in
 * the ygt_members table of the server's store: none, a trial, an ended purchase or a running
 * purchase. Each test puts those rows in place before openTab builds a fresh MainActivity and
 * waits for the tools to load. tapTool then clicks a tool by title and idles the main looper, and
 * latestPopup or the activity shadow shows what the tap produced.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.EasyTalkActivity;
import com.veltanex.veltanex.activity.EasyTalkPayActivity;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 易沟通 tab: what the stored membership opens, the refused trial and the unpaid purchase. */
@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() {
        server = StubServer.get();
        // reset runs before sign-in so that no membership row from another test survives. userId
        // is the session user whose rows decide the status.
        server.reset();
        SPUtils.first(false);
        userId = Screen.signIn(server, "孙医生");
    }

    @Test
    public void nonMemberGetsThePayDialogTheTrialIsRefusedAndPayingLeavesThemUnpaid() throws Exception {
        MainActivity main = openTab();
        // With no ygt_members row, the tap does not open the tool; it shows the pay popup with a
        // trial button.
        tapTool(main, "种植修复");
        PopupWindow pay = latestPopup();
        assertTrue(pay.isShowing());
        // The refusal arrives as a toast, so the test polls for it with Wait.until instead of
        // idling once.
        pay.getContentView().findViewById(R.id.tv_free).performClick();
        Wait.until("trial refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("试用申请未通过");
            }
        });
        // No activity was started: a refused trial must not open the tool.
        assertNull(shadowOf(main).getNextStartedActivity());

        tapTool(main, "种植修复");
        // The second tap creates a new popup, so latestPopup now returns that one, not the first.
        latestPopup().getContentView().findViewById(R.id.tv_pay).performClick();
        Intent payIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyTalkPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The pay screen is built from the very intent the popup started, so it sees the same
        // extras.
        final EasyTalkPayActivity payScreen = Robolectric.buildActivity(EasyTalkPayActivity.class, payIntent).setup().get();
        payScreen.findViewById(R.id.pay).performClick();
        // The test runs a fixed 25 rounds of idling with 20 ms sleeps, about half a second, giving
        // background work time to post back. The checks after it expect nothing to happen, so
        // there is no condition to wait for.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // WeChat takes no payment here: the screen stays and no membership is stored.
        assertFalse(payScreen.isFinishing());
        assertFalse(ShadowToast.showedToast("充值成功"));
        // where returns the user's ygt_members rows; an empty result means no membership was
        // stored.
        assertTrue(server.store().where("ygt_members", "user_id", userId).isEmpty());

        // person_ll is tapped and the looper idled before paying again. The 余额不足 toast shows the
        // balance path was taken, and the screen still stays open.
        payScreen.findViewById(R.id.person_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        payScreen.findViewById(R.id.pay).performClick();
        Wait.until("balance payment refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("余额不足");
            }
        });
        assertFalse(payScreen.isFinishing());
    }

    @Test
    public void statusDecidesWhatATapOpens() throws Exception {
        // 2, a trial: only 根管治疗 opens; the rest asks to buy.
        member("try", "2099-12-31");
        MainActivity main = openTab();
        tapTool(main, "种植修复");
        assertTrue(latestPopup().isShowing());
        // The popup is dismissed so it does not stay open over the next tap.
        latestPopup().dismiss();
        tapTool(main, "根管治疗");
        assertEquals(EasyTalkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 3, ended: the pay dialog without the trial.
        server.store().table("ygt_members").clear();
        // A purchase whose end day is long past counts as ended.
        member("buy", "2000-01-01");
        // A fresh activity is built so the tools load again with the changed rows.
        main = openTab();
        tapTool(main, "根管治疗");
        // The ended member's popup hides tv_free, so no second trial is offered.
        assertEquals(View.GONE, latestPopup().getContentView().findViewById(R.id.tv_free).getVisibility());
        latestPopup().dismiss();

        // 1, bought: every tool opens with its classify.
        server.store().insert("ygt_members", row("user_id", userId, "type", "buy", "buy_day", "2026-01-01", "end_day", "2099-12-31"));
        main = openTab();
        tapTool(main, "种植修复");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyTalkActivity.class.getName(), open.getComponent().getClassName());
        // 种植修复 must open with classifyId 2.
        assertEquals("2", open.getStringExtra("classifyId"));
    }

    private void member(String type, String endDay) {
        // Only the type and the end day vary; the buy day is fixed and far in the past.
        server.store().insert("ygt_members", row("user_id", userId, "type", type, "buy_day", "2000-01-01", "end_day", endDay));
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps the most recently created popup for the application, so an older popup
        // cannot be reached through this once another has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** MainActivity on its 易沟通 tab once the tools have loaded. */
    private static MainActivity openTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTab(2);
        final ToolFragment tool = fragment(main);
        // The wait needs both adapter items and laid-out child views, because tapTool searches
        // only the child views; a non-zero item count alone can come before layout.
        Wait.until("tools", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = tool.getView().findViewById(R.id.recyclerView);
                return list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
            }
        });
        return main;
    }

    private static void tapTool(MainActivity main, String name) {
        RecyclerView list = fragment(main).getView().findViewById(R.id.recyclerView);
        // Only attached children are searched, so a tool that is not laid out counts as missing
        // and fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(((android.widget.TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item.performClick();
                // Idling after the click runs the posted work, so any popup or started intent is
                // in place before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    private static ToolFragment fragment(MainActivity main) {
        // The ToolFragment is found by type among MainActivity's fragments, not by tab index.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) return (ToolFragment) f;
        }
        throw new AssertionError("no ToolFragment");
    }

}
