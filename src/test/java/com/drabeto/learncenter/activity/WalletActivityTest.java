/*
 * Drives the wallet screens against the stub server as a signed-in seeded user: the balance, the
 * statement, withdrawals that pass or are refused, and a recharge order that stays unpaid. Each
 * test starts from a reset store with the credentials saved in setUp. Each next screen is built
 * with Robolectric from the intent the previous screen started. Wait polls until server answers
 * reach the views.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 钱包 as user 1 of the seed (200 recharged + 120 earned − 50 withdrawn = 270). */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // The id and a store-issued token are saved before any activity is built, so the wallet's
        // requests run as this user.
        SPUtils.putUserID("1");
        SPUtils.putToken(server.store().issueToken("1"));
    }

    @Test
    public void walletShowsBalanceAndItsStatement() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitText(wallet, R.id.my_account, "¥：270.00");
        // Clicking only records a started intent; the statement screen is built from that intent
        // so it receives the same extras.
        wallet.findViewById(R.id.right_tv).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        PayFlowActivity flow = Robolectric.buildActivity(PayFlowActivity.class, next).setup().get();
        waitText(flow, R.id.pay, "¥200.00");
        assertEquals("¥120.00", ((TextView) flow.findViewById(R.id.total_money)).getText().toString());
        assertEquals("¥50.00", ((TextView) flow.findViewById(R.id.delete_money)).getText().toString());
        // Three rows match the three seeded figures above, the same three account_logs rows the
        // refusal test counts.
        assertEquals(3, ((RecyclerView) flow.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawWithinTheBalanceLowersItAndAddsAStatementRow() throws Exception {
        final ReflectMoneyActivity reflect = openWithdraw();
        // The withdraw screen shows the balance with two decimals and no currency prefix.
        assertEquals("270.00", ((TextView) reflect.findViewById(R.id.total_money)).getText().toString());
        withdraw(reflect, "70");
        // The screen closing is the sign the withdrawal went through, so the toast and the new log
        // row are checked only after it.
        Wait.until("withdrawn and closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reflect.isFinishing();
            }
        });
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> logs = server.store().where("account_logs", "user_id", "1");
        // The newest account log for user 1 holds the amount exactly as typed, as a string.
        assertEquals("70", logs.get(logs.size() - 1).get("coin"));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // A fresh wallet reads the balance back from the server: 270 − 70 = 200.
        waitText(wallet, R.id.my_account, "¥：200.00");
    }

    @Test
    public void withdrawAboveTheBalanceOrEmptyIsRefused() throws Exception {
        ReflectMoneyActivity reflect = openWithdraw();
        // 270.01 is one cent above the 270.00 balance, the smallest amount that should be refused.
        withdraw(reflect, "270.01");
        waitToast("余额不足");
        // The refused screen stays open, so the same activity takes a second submit with an empty
        // field.
        withdraw(reflect, "");
        waitToast("请输入提现金额");
        assertFalse(reflect.isFinishing());
        // Still only the three seeded logs, so neither refused attempt wrote a row.
        assertEquals(3, server.store().where("account_logs", "user_id", "1").size());
    }

    @Test
    public void rechargeOrdersWeChatPayWhichAnswersUnpaid() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.chongzhi).performClick();
        ChongZhiActivity recharge = Robolectric.buildActivity(ChongZhiActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        recharge.findViewById(R.id.tv_50).performClick();
        // Idling lets the 50 selection take effect before pay is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        recharge.findViewById(R.id.pay).performClick();
        waitToast("支付失败");
        List<Map<String, Object>> orders = server.store().table("pay_orders");
        // Exactly one order exists, for 50, with status 0.
        assertEquals(1, orders.size());
        assertEquals("50", orders.get(0).get("money"));
        assertEquals("0", orders.get(0).get("status"));
        assertFalse(recharge.isFinishing());
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance is unchanged at 270, so the unpaid order credited nothing.
        waitText(again, R.id.my_account, "¥：270.00");
    }

    /**
     * Opens the wallet and waits until its balance reads 270.00. It then builds the withdraw
     * screen from the intent the reflect button started. Callers rely on that starting balance.
     */
    private ReflectMoneyActivity openWithdraw() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitText(wallet, R.id.my_account, "¥：270.00");
        wallet.findViewById(R.id.reflect).performClick();
        return Robolectric.buildActivity(ReflectMoneyActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /**
     * Only sets the amount and submits. The answer arrives later, so callers wait for a toast or
     * for the screen to finish.
     */
    private static void withdraw(ReflectMoneyActivity reflect, String money) {
        ((EditText) reflect.findViewById(R.id.money_tv)).setText(money);
        reflect.findViewById(R.id.submit).performClick();
    }

    /**
     * Checks only the latest toast, so a newer toast with other text hides an older match.
     */
    private static void waitToast(final String text) throws Exception {
        Wait.until("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Package-visible so other tests here can wait for a view by id to read exactly text. A
     * missing view or a view that is not a TextView throws inside the poll, which fails at once
     * instead of timing out.
     */
    static void waitText(final Activity activity, final int id, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }
}
