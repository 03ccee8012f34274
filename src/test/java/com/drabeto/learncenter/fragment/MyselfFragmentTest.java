/*
 * Signs in as seeded user 1 and walks MainActivity's profile tab end to end. It checks the loaded
 * name and account, the screen each entry starts, a profile edit that must reach both the store
 * and the tab after a resume, and sign-out from settings. setUp runs before each test and leaves a
 * reset store plus a saved id and token. The single test chains dependent steps and reuses the
 * last started intent to open the edit screen.
 */
package com.drabeto.learncenter.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.activity.EditInfoActivity;
import com.drabeto.learncenter.activity.H5Activity;
import com.drabeto.learncenter.activity.MyCollectionActivity;
import com.drabeto.learncenter.activity.MyOrderActivity;
import com.drabeto.learncenter.activity.MyReleaseActivity;
import com.drabeto.learncenter.activity.SettingActivity;
import com.drabeto.learncenter.activity.WalletActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab as user 1 of the seed: profile, its entries, editing the profile and signing out. */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        SPUtils.putUserID("1");
        SPUtils.putToken(server.store().issueToken("1"));
    }

    @Test
    public void hubShowsTheProfileOpensEachEntryEditsAndSignsOut() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling lets the tab's fragment transaction commit before the fragment manager is
        // searched.
        main.setTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        MyselfFragment hub = null;
        // The loop keeps the last MyselfFragment found; if there is none, hub stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfFragment) hub = (MyselfFragment) f;
        }
        final View view = hub.getView();
        // Polls until the seeded user's nick name arrives from the server.
        waitText(view, R.id.user_name, "李医生");
        assertEquals("13800000001", ((TextView) view.findViewById(R.id.user_account)).getText().toString());

        // entries and screens are parallel arrays, so entries[i] must start screens[i]. Order
        // matters: the last pair leaves next as the EditInfoActivity intent used for the edit
        // step.
        int[] entries = {R.id.my_wallet, R.id.shoucang, R.id.my_release, R.id.order, R.id.help, R.id.edit};
        Class<?>[] screens = {WalletActivity.class, MyCollectionActivity.class, MyReleaseActivity.class,
                MyOrderActivity.class, H5Activity.class, EditInfoActivity.class};
        Intent next = null;
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            // Idling runs any posted click handling. getNextStartedActivity consumes each intent,
            // so each iteration sees only its own.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        final EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.name)).setText("李主任");
        edit.findViewById(R.id.submit).performClick();
        // The edit screen finishes only once the save is done, so the store is read after it
        // closes.
        Wait.until("profile saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("李主任", server.store().find("users", "1").get("nick_name"));
        // Pausing and resuming the main activity makes the same tab view show the new name, which
        // must come from a reload.
        controller.pause().resume();
        waitText(view, R.id.user_name, "李主任");

        view.findViewById(R.id.setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.submit).performClick();
        // The settings submit clears the saved token to an empty string.
        assertEquals("", SPUtils.getToken());
    }

    /**
     * Same polling as the wallet test's waitText, but searching from a fragment's view instead of
     * an activity.
     */
    private static void waitText(final View view, final int id, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) view.findViewById(id)).getText().toString());
            }
        });
    }
}
