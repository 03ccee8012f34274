/*
 * Tests the friends page, reached through MainActivity's second tab and its third inner tab, plus
 * the user search screen, against a reset stub server with a signed-in user. Actions are taps on
 * views. Results are read back from shown text through the Screen helpers, from the follows table
 * in the server store, and from started intents. Pickers open as dialogs, and pick chooses a wheel
 * row and confirms it. setUp clears the device location, and only the distance test supplies one,
 * through the LocationManager shadow.
 */
package com.veltanex.veltanex.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.FriendSearchActivity;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 牙医圈 → 好友: hot users with follow and chat, 我关注的, the user search, and 附近的人 with its filters and distances. */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {
    private StubServer server;
    /**
     * The user ID that Screen.signIn returns, used to query that user's follows.
     */
    private String me;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        me = Screen.signIn(server, "孙医生");
        MyApplication.latitude = MyApplication.longitude = ""; // no device location, unless a test gives one
    }

    @Test
    public void followingAHotUserTurnsTheRowToChatAndListsThemUnderMyFocus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View friends = friendsPage(main);
        final RecyclerView hot = friends.findViewById(R.id.recyclerView);
        Screen.waitFor(hot, "李医生");
        // Three hot users are expected from the stub data.
        assertEquals(3, hot.getAdapter().getItemCount());

        View row = Screen.rowOf(Screen.find(hot, "李医生"));
        // The first click on ll_focus follows the user: the row then reads 聊天, and one follows row
        // links me to user 1.
        row.findViewById(R.id.ll_focus).performClick();
        Screen.waitFor(row, "聊天");
        assertEquals(1, server.store().where("follows", "user_id", me).size());
        assertEquals("1", server.store().where("follows", "user_id", me).get(0).get("t_user_id"));

        // The same control now opens chat, and the started intent's data URI carries the target's
        // ID and name as query parameters.
        row.findViewById(R.id.ll_focus).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        assertEquals("李医生", chat.getData().getQueryParameter("title"));

        friends.findViewById(R.id.tv_myFocus).performClick();
        // The Callable looks up main_frame_layout again on each poll, so the wait sees whichever
        // view is there once the focus list is shown.
        Screen.waitFor(new Callable<View>() {
            @Override
            public View call() {
                return friends.findViewById(R.id.main_frame_layout);
            }
        }, "粉丝：3");
    }

    @Test
    public void searchFindsUsersByNickName() throws Exception {
        FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
        TextView field = search.findViewById(R.id.et_search);
        // Searching with an empty field is refused with a toast, and the looper is idled before
        // the real search.
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(ShadowToast.showedToast("请输入昵称"));
        shadowOf(Looper.getMainLooper()).idle();
        field.setText("王");
        search.findViewById(R.id.tv_search).performClick();
        Screen.waitFor(search.getWindow().getDecorView(), "王护士");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Only nickname matches are listed, so 李医生 must be absent.
        assertNull(Screen.find(list, "李医生"));
        field.setText("无此人");
        search.findViewById(R.id.tv_search).performClick();
        // A name with no match shows the toast and must also clear the earlier result from the
        // list.
        Wait.until("empty search answered", () -> ShadowToast.showedToast("没有找到用户"));
        assertNull(Screen.find(list, "王护士"));
    }

    @Test
    public void nearbyFiltersBySexAndPosition() throws Exception {
        View friends = friendsPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        final View nearby = friends.findViewById(R.id.main_frame_layout);
        Screen.waitFor(nearby, "李医生");
        nearby.findViewById(R.id.ll_sex).performClick();
        // Picks row 1 of the sex wheel; 李医生 must disappear while 王护士 stays.
        pick(1);
        Wait.until("only women", () -> Screen.find(nearby, "李医生") == null);
        Screen.waitFor(nearby, "王护士");

        // ll_all clears the filter so everyone comes back before the position filter is tried.
        nearby.findViewById(R.id.ll_all).performClick();
        Screen.waitFor(nearby, "李医生");
        Wait.until("the positions", () -> { // they load beside the list and may come after it: tap again
            if (ShadowDialog.getLatestDialog().isShowing()) ShadowDialog.getLatestDialog().dismiss();
            nearby.findViewById(R.id.ll_job).performClick();
            // A max value above 0 means the wheel holds more than one position, which shows the
            // positions have loaded.
            return ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)).getMaxValue() > 0;
        });
        // Row 0 of the positions keeps 李医生 and drops 王护士.
        pick(0);
        Wait.until("only 口腔医生", () -> Screen.find(nearby, "王护士") == null);
        Screen.waitFor(nearby, "李医生");
    }

    @Test
    public void nearbyShowsEachPersonsDistanceFromTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted and a fix is simulated before MainActivity is built, so the page
        // starts with a device position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);  // where 李医生 is
        here.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View nearby = friendsPage(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.main_frame_layout);
        // 李医生 is at the simulated point, so the distance reads 0m; the nurse's distance must be a
        // positive whole number of metres with no leading zero, such as 1200m.
        Screen.waitText((TextView) Screen.rowOf(Screen.waitFor(nearby, "李医生")).findViewById(R.id.tv_location), "0m");
        String nurse = ((TextView) Screen.rowOf(Screen.find(nearby, "王护士")).findViewById(R.id.tv_location)).getText().toString();
        assertTrue(nurse, nurse.matches("[1-9]\\d*m"));
    }

    /** Chooses row index of the open picker and confirms. */
    private static void pick(int index) throws Exception {
        // Idles first so the picker dialog is shown before it is read, and idles again after
        // confirming so the choice takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = (NumberPicker) find(picker, NumberPicker.class);
        wheel.setValue(index);
        Screen.find(picker, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search, in child order, for the first view that is an instance of type, the root
     * included; returns null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** 牙医圈 → 好友. */
    private static View friendsPage(MainActivity main) {
        // Switches MainActivity to tab 1 and idles so its fragments are attached before they are
        // read by index.
        main.setTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the attached fragments must be the ToothFragment, and index 2 of its child
        // fragments must be the friends page once tab 2 is selected.
        ToothFragment tooth = (ToothFragment) main.getSupportFragmentManager().getFragments().get(1);
        ((TabLayout) tooth.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        return tooth.getChildFragmentManager().getFragments().get(2).getView();
    }
}
