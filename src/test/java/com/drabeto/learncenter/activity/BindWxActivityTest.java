/*
 * Walks registration end to end: from the login screen's register link into BindWxActivity, a
 * requested SMS code, then three refused attempts (mismatched passwords, agreement not ticked,
 * wrong code) before one with the real code registers. After the refusals nothing is stored or
 * saved and the screen stays open; after success the new user's id is in the users table, SPUtils
 * and MyApplication, the saved token maps to it, and MainActivity is started.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindWxActivityTest {

    @Test
    public void registersFromLoginWithTheSmsCode() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The register link must open BindWxActivity; that same intent then builds it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindWxActivity.class.getName(), next.getComponent().getClassName());
        final BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class, next).setup().get();

        ((EditText) bind.findViewById(R.id.ed_account)).setText("13900000011");
        bind.findViewById(R.id.get_yzm).performClick();
        Wait.until("code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store().where("sms", "mobile", "13900000011").isEmpty();
            }
        });
        String code = (String) server.store().where("sms", "mobile", "13900000011").get(0).get("code");
        ((EditText) bind.findViewById(R.id.ed_yzm)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) bind.findViewById(R.id.ed_psw)).setText("secret1");
        ((EditText) bind.findViewById(R.id.ed_psw_again)).setText("secret2");
        bind.findViewById(R.id.bt_regist).performClick();
        // Checked straight after the click with no wait, so the password check happens on the
        // click itself before any request.
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        ((EditText) bind.findViewById(R.id.ed_psw_again)).setText("secret1");
        // Lets queued main-thread tasks run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.bt_regist).performClick();
        assertTrue(ShadowToast.showedToast("请先同意用户协议"));
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.select_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.bt_regist).performClick();
        Wait.until("refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This refusal comes back asynchronously, so the test waits for it.
                return ShadowToast.showedToast("验证码错误");
            }
        });
        assertTrue(server.store().where("users", "mobile", "13900000011").isEmpty());
        // An empty user id shows the refused attempt saved no login.
        assertEquals("", SPUtils.getUserID());
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.ed_yzm)).setText(code);
        bind.findViewById(R.id.bt_regist).performClick();
        Wait.until("registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        String id = (String) server.store().where("users", "mobile", "13900000011").get(0).get("id");
        assertEquals(id, SPUtils.getUserID());
        assertEquals(id, MyApplication.userId);
        // Links the saved token to the new user through the server's tokens table.
        assertEquals(id, server.store().where("tokens", "token", SPUtils.getToken()).get(0).get("user_id"));
        // The registered user lands on MainActivity rather than back at login.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }
}
