/*
 * Drives the wallet screen as user 1 against the stub server. It checks the balance and opens the
 * details screen from the intent the wallet's right button starts. It then opens the income screen
 * from the intent the ll_income click starts, submits a withdrawal of 20 and reads the store's
 * account_logs table to confirm it. setUp resets the server and stores user id "1" with a token
 * issued for "1" before any screen is built.
 */
package com.veltanex.veltanex.activity;

import android.os.Looper;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.drabeto.learncenter.activity.MyCollectionActivityTest.shows;
import static com.drabeto.learncenter.activity.MyCollectionActivityTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The veltanex wallet, opened by intent (nothing in the app starts it), as user 1 of the seed. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putUserID("1");
        // The token comes from the same store the server answers from, so requests made with it
        // are tied to user "1".
        SPUtils.putToken(server.store().issueToken("1"));
    }

    @Test
    public void balanceDetailsByKindAndWithdraw() throws Exception {
        final AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Wait.until("balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The balance is compared as the exact text "270.00", with two decimals.
                return "270.00".equals(((TextView) account.findViewById(R.id.tv_totalMoney)).getText().toString());
            }
        });
        account.findViewById(R.id.tv_right).performClick();
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        waitShows(details.findViewById(R.id.vp), "微信充值");
        // Before any withdrawal, the details list must not contain a withdrawal entry.
        assertFalse(shows(details.findViewById(R.id.vp).findViewById(R.id.recycler_view), "提现"));

        // Running the main looper's pending tasks first keeps work queued by the details screen
        // from running during the withdrawal steps.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.ll_income).performClick();
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ((EditText) income.findViewById(R.id.et_money)).setText("20");
        income.findViewById(R.id.tv_income).performClick();
        final List<Map<String, Object>> logs = server.store().table("account_logs");
        Wait.until("withdrawn", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition expects four log rows once the withdrawal is stored. The row at
                // index 3 is then read as the newest one.
                return logs.size() == 4;
            }
        });
        // The coin is stored as the string "20", the same text typed into et_money.
        assertEquals("20", logs.get(3).get("coin"));
    }
}
