/*
 * Covers WeChat sign-in for an identity the server has not seen yet. The first WeChat answer opens
 * registration without signing in. Registration by SMS code links the identity to the new user,
 * and a second WeChat login then signs straight in. The identity comes from the wechat.user system
 * property, which is set in the test and cleared in tearDown so it does not carry into other
 * tests. Each step builds the next activity from the intent the previous one started.
 */
package com.jaltalia.lya.wxapi;

import android.content.Intent;
import android.widget.EditText;

import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("wechat.user");
    }

    @Test
    public void newWeChatIdentityRegistersThenSignsStraightIn() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        System.setProperty("wechat.user", "alice");

        final WXEntryActivity first = weChatLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        final Intent[] next = new Intent[1];
        // The login answer arrives asynchronously, so the test polls until the registration intent
        // is started.
        Wait.until("registration opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(first).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        // The saved user id is still empty, so an unknown identity does not sign in.
        assertEquals("", SPUtils.getUserID());

        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next[0]).setup().get();
        ((EditText) register.findViewById(R.id.et_account)).setText("13900000033");
        register.findViewById(R.id.tv_sendSms).performClick();
        // The store's sms table records the sent code; the test reads it back instead of guessing
        // it.
        Wait.until("code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store().where("sms", "mobile", "13900000033").isEmpty();
            }
        });
        ((EditText) register.findViewById(R.id.et_smsCode)).setText((String) server.store().where("sms", "mobile", "13900000033").get(0).get("code"));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.et_Secondpwd)).setText("secret1");
        // Both password fields hold the same value before registering.
        register.findViewById(R.id.tv_register).performClick();
        Wait.until("registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        Map<String, Object> user = server.store().where("users", "mobile", "13900000033").get(0);
        // The new user carries a union id built from the wechat.user value; this link is what lets
        // the second login find them.
        assertEquals("union-alice", user.get("union_id"));
        // Registration leads back to LoginActivity, and that intent builds the login screen for
        // the second attempt.
        Intent back = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        final WXEntryActivity second = weChatLogin(login);
        // WXEntryActivity closes only once RongCloud has connected with the token from rong/token.
        Wait.until("signed in and closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return second.isFinishing() && login.isFinishing();
            }
        });
        // id comes from the stored user row. The saved id, MyApplication's static userId and the
        // owner of the saved token must all equal it.
        String id = (String) user.get("id");
        assertEquals(id, SPUtils.getUserID());
        assertEquals(id, MyApplication.userId);
        assertEquals(id, server.store().where("tokens", "token", SPUtils.getToken()).get(0).get("user_id"));
    }

    /** Taps WeChat on the login screen and opens the WXEntryActivity that WeChat answers with. */
    private WXEntryActivity weChatLogin(LoginActivity login) {
        // The answer intent is recorded on the application's shadow rather than the login
        // activity's, so it is read from there.
        login.findViewById(R.id.wx_ll).performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WeChat is another app: the answer reaches only an exported activity.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0).activityInfo.exported);
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }
}
