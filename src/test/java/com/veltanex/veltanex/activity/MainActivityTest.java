/*
 * Checks MainActivity's four tabs, the home's jobs entry and the first-run guide, against a
 * StubServer reset before each test. The tab test inserts one distinct row per table into the
 * store and waits, tab by tab, until that text is visibly laid out in the tab's fragment. The
 * profile tab is checked signed out first. It is then checked signed in, after a token and id are
 * written to SPUtils and the activity goes through pause and resume. Helpers find fragments by
 * type among those the fragment manager holds and walk view trees to find shown text or the
 * guide's start button.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.activity.GuideActivity;
import com.drabeto.learncenter.fragment.MyselfFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.FirstFragment;
import com.veltanex.veltanex.fragment.ToolFragment;
import com.veltanex.veltanex.fragment.ToothFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: its four tabs against the server stand-in, the jobs entry of the home, and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        SPUtils.first(false);
        // Each tab gets its own title, so each wait below can only pass on the tab that lists that
        // table.
        server.store().insert("goods", row("user_id", "1", "title", "九成新超声骨刀", "main_img", "", "price", "1200"));
        server.store().insert("forums", row("user_id", "2", "title", "种植体周围炎怎么处理？", "content", "", "imglist", new ArrayList<>()));
        server.store().insert("ygt_classifies", row("classify_name", "隐形矫治", "classify_img", "", "title_img", "",
                "parent_id", "0", "seque", "9", "is_classfiy_img", 0, "is_title_img", 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        waitShows(fragment(main, FirstFragment.class), "九成新超声骨刀");
        select(main, 1);
        waitShows(fragment(main, ToothFragment.class), "种植体周围炎怎么处理？");
        select(main, 2);
        waitShows(fragment(main, ToolFragment.class), "隐形矫治");

        select(main, 3);
        // Opening the profile while signed out shows the 请先登录 toast and leaves user_name empty.
        Wait.until("signed-out profile refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("请先登录");
            }
        });
        TextView name = fragment(main, MyselfFragment.class).getView().findViewById(R.id.user_name);
        assertEquals("", name.getText().toString());

        // insert returns the stored row with its generated id, which is turned into the string
        // form SPUtils keeps.
        Map<String, Object> user = server.store().insert("users", row("mobile", "13900000009", "nick_name", "赵医生"));
        String userId = String.valueOf(user.get("id"));
        SPUtils.putToken(server.store().issueToken(userId));
        SPUtils.putUserID(userId);
        // Pause and resume make MainActivity pick up the new sign-in, after which the profile
        // shows the inserted nick_name.
        controller.pause().resume();
        waitShows(fragment(main, MyselfFragment.class), "赵医生");
    }

    @Test
    public void homeJobEntryOpensTheCircleTabAtItsJobsPage() throws Exception {
        SPUtils.first(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, FirstFragment.class).getView().findViewById(R.id.tv_jobList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry switches the main pager to tab 1 and the circle's own pager to its 招聘 page.
        assertEquals(1, main.vp.getCurrentItem());
        ViewPager pages = fragment(main, ToothFragment.class).getView().findViewById(R.id.vp);
        assertEquals("招聘", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheTabs() throws Exception {
        // SPUtils.first is not set in this test, so this is a first run: MainActivity starts the
        // guide, finishes, and clears the first-run flag.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertFalse(SPUtils.isFirst());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide);
        assertTrue("start button before the last page", shownStartButtons(pager).isEmpty());
        // Jumps to the last guide page; idling lets the pager create that page's views.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> starts = shownStartButtons(pager);
        // Exactly one start button shows on the last page, where before it none did.
        assertEquals(1, starts.size());
        starts.get(0).performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertFalse(again.isFinishing());
        // Started from the guide, MainActivity stays open and builds its 4 tabs.
        assertEquals(4, again.vp.getAdapter().getCount());
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Arguments are read as key, value pairs. An odd count throws on the missing value, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Reached only when no held fragment is of type, which fails the test with the type's
        // name.
        throw new AssertionError("no " + type.getSimpleName() + " in the tabs");
    }

    /** Picks a tab as a tap on it does, and checks the pager shows it. */
    private static void select(MainActivity main, int position) {
        main.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if the tab selection did not move the pager to the same position.
        assertEquals(position, main.vp.getCurrentItem());
    }

    private static void waitShows(final Fragment fragment, final String text) throws Exception {
        Wait.until("\"" + text + "\" on " + fragment.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(fragment.getView(), text);
            }
        });
    }

    /** Whether a TextView under view reads text, visible with a size (in a scroll view: there when scrolled to). */
    private static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A matching view counts only once it has a non-zero width and height, so text that is
            // not yet laid out does not pass the wait.
            return view.getWidth() > 0 && view.getHeight() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<View> shownStartButtons(ViewPager pager) {
        List<View> out = new ArrayList<>();
        // Only the pager's current children are searched, which are the pages it has created, not
        // every page of its adapter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start);
            if (start != null && start.getVisibility() == View.VISIBLE) out.add(start);
        }
        return out;
    }
}
