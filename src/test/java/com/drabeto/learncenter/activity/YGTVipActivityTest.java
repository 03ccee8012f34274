/*
 * Signs in a fresh user, stores one membership purchase row for them, and walks from the main
 * screen's profile tab into the membership screen and then its pay screen. It checks three things:
 * the stored end day is forwarded as the endTime extra, the purchase list shows the stored price,
 * and tapping pay ends in a failure toast with the member table still holding one row. Views are
 * polled through Wait because store requests answer off the main thread.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 易沟通会员: the stored purchase and its dates; renewing through WeChat stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class YGTVipActivityTest {

    @Test
    public void showsThePurchaseRecordAndRenewingIsUnpaid() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        String uid = Screen.signIn(server, "周医生");
        // row pairs keys with values in order; end_day is the value the profile must pass on
        // unchanged as endTime.
        server.store().insert("ygt_members", row("user_id", uid, "type", "buy", "price", "298", "buy_day", "2026-02-03", "end_day", "2099-02-03"));

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 holds MyselfFragment, which is then found by type rather than by tag.
        main.setTab(3);
        final MyselfFragment me = myself(main);
        // The name appears only after the profile request answers, so the fragment's entries are
        // clicked only after this wait.
        Wait.until("profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周医生".contentEquals(((TextView) me.getView().findViewById(R.id.user_name)).getText());
            }
        });
        me.getView().findViewById(R.id.ygt_vip).performClick();
        Intent vipIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("2099-02-03", vipIntent.getStringExtra("endTime"));
        final YGTVipActivity vip = Robolectric.buildActivity(YGTVipActivity.class, vipIntent).setup().get();
        Wait.until("purchase record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getChildCount counts laid-out row views, so one child means the single stored
                // purchase was bound.
                return vip.recycleView.getChildCount() == 1;
            }
        });
        assertEquals("298", ((TextView) vip.recycleView.getChildAt(0).findViewById(R.id.price_num)).getText().toString());

        vip.findViewById(R.id.chongzhi).performClick();
        YgtPayActivity pay = Robolectric.buildActivity(YgtPayActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.pay).performClick();
        Wait.until("WeChat takes no payment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast matches any toast shown so far, not only the latest.
                return ShadowToast.showedToast("支付失败");
            }
        });
        // Still one row, so the failed payment added no membership.
        assertEquals(1, server.store().where("ygt_members", "user_id", uid).size());
    }

    /**
     * Returns the first MyselfFragment in the support fragment manager. Throwing AssertionError
     * turns a missing fragment into a test failure rather than a later null dereference.
     */
    private static MyselfFragment myself(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfFragment) return (MyselfFragment) f;
        }
        throw new AssertionError("no MyselfFragment");
    }

}
