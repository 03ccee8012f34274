/*
 * Tests sign-in, password reset and the login gate on MainActivity, each with an account
 * registered fresh in the test through BindWxActivity. The SMS code for registration is read back
 * from the store. signUpAndOut leaves the user registered but signed out, so each of the first
 * three tests starts from the login screen. A successful login is checked in SPUtils, in
 * MyApplication's static userId and token, and against the tokens table. The forced-login test
 * instead leaves the gate without signing in and checks that MainActivity falls back to its first
 * tab.
 */
package com.veltanex.veltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.activity.BindWxActivity;
import com.drabeto.learncenter.activity.ForgetActivity;
import com.drabeto.learncenter.activity.SettingActivity;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.ToothFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Number used by every registration and login here; the profile name 用户0022 checked later
     * matches its last four digits.
     */
    private static final String MOBILE = "13900000022";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void wrongPasswordIsRefusedRightOneSignsIn() throws Exception {
        String id = signUpAndOut();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "wrong-pwd");
        Wait.until("refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("账号或密码错误");
            }
        });
        // A refused login stores nothing: SPUtils and MyApplication keep empty ids, and the screen
        // stays open for another try.
        assertEquals("", SPUtils.getUserID());
        assertEquals("", MyApplication.userId);
        assertFalse(login.isFinishing());

        // The same LoginActivity is reused, so the right password has to work after a wrong one.
        logIn(login, "secret1");
        waitClosed(login);
        assertEquals(id, SPUtils.getUserID());
        assertEquals(id, MyApplication.userId);
        assertEquals(SPUtils.getToken(), MyApplication.token);
        // The token saved on the device must be one the store issued to this user.
        assertEquals(id, server.store().where("tokens", "token", SPUtils.getToken()).get(0).get("user_id"));
    }

    @Test
    public void resetsThePasswordWithAnSmsCodeThenLogsInWithTheNewOne() throws Exception {
        String id = signUpAndOut();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        final ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.ed_account)).setText(MOBILE);
        // get_yzm asks the server for a code. smsCode("1") then waits for a type-1 sms row, which
        // is separate from the type-0 code used at registration.
        forget.findViewById(R.id.get_yzm).performClick();
        ((EditText) forget.findViewById(R.id.ed_yzm)).setText(smsCode("1"));
        ((EditText) forget.findViewById(R.id.ed_psw)).setText("secret2");
        ((EditText) forget.findViewById(R.id.ed_psw_again)).setText("secret2");
        forget.findViewById(R.id.bt_regist).performClick();
        waitClosed(forget);

        // The first LoginActivity is still open behind the reset screen, so it is reused with the
        // new password.
        logIn(login, "secret2");
        waitClosed(login);
        assertEquals(id, SPUtils.getUserID());
    }

    @Test
    public void gatedEntryAsksForLoginThenGoesThroughAndMeShowsTheProfile() throws Exception {
        signUpAndOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Signed out, this tap starts LoginActivity instead of the message center.
        main.findViewById(R.id.iv_email).performClick();
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        logIn(login, "secret1");
        waitClosed(login);
        // The pause and resume cycle is what makes MainActivity act on the new sign-in here, after
        // which the same tap reaches MessageCenterActivity.
        controller.pause().resume();
        main.findViewById(R.id.iv_email).performClick();
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        final TextView name = (TextView) main.findViewById(R.id.user_name);
        Wait.until("profile shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户0022".equals(name.getText().toString());
            }
        });
        assertEquals(MOBILE, ((TextView) main.findViewById(R.id.user_account)).getText().toString());
    }

    @Test
    public void leavingAForcedLoginWithoutSigningInReturnsToTheFirstTab() {
        SPUtils.first(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab 1 holds ToothFragment; with no one signed in, selecting its inner tab 2 starts
        // LoginActivity.
        main.setTab(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToothFragment) {
                ((TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
            }
        }
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.findViewById(R.id.iv_back).performClick();
        assertTrue(login.isFinishing());
        // Leaving the login starts an intent back to MainActivity; delivering it through newIntent
        // is expected to switch the pager to item 0.
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        assertEquals(0, main.vp.getCurrentItem());
    }

    /** Registers MOBILE with password secret1 (BindWxActivity), then signs out in 设置; returns the user id. */
    private String signUpAndOut() throws Exception {
        SPUtils.first(false);
        BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.ed_account)).setText(MOBILE);
        bind.findViewById(R.id.get_yzm).performClick();
        ((EditText) bind.findViewById(R.id.ed_yzm)).setText(smsCode("0"));
        ((EditText) bind.findViewById(R.id.ed_psw)).setText("secret1");
        ((EditText) bind.findViewById(R.id.ed_psw_again)).setText("secret1");
        // The agreement box is ticked and the looper idled before bt_regist is tapped, so the tick
        // has taken effect first.
        bind.findViewById(R.id.select_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.bt_regist).performClick();
        waitClosed(bind);
        // The 设置 screen's submit signs out, but the user row stays in the store and is read back
        // by mobile to get its id.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.submit).performClick();
        return (String) server.store().where("users", "mobile", MOBILE).get(0).get("id");
    }

    /** Waits for the SMS code of the given type sent to MOBILE. */
    private String smsCode(final String type) throws Exception {
        Wait.until("code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // sms rows are matched by type only, so the first row of that type since the reset
                // is returned.
                return !server.store().where("sms", "type", type).isEmpty();
            }
        });
        return (String) server.store().where("sms", "type", type).get(0).get("code");
    }

    private void logIn(LoginActivity login, String pwd) {
        ((EditText) login.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        // The result arrives later, so callers wait for a toast or for the screen to close.
        login.findViewById(R.id.tv_login).performClick();
    }

    private void waitClosed(final Activity activity) throws Exception {
        Wait.until(activity.getClass().getSimpleName() + " closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
