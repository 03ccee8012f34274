/*
 * Signs in as user 1 before each of four tests on the "my posts" area. The first test clicks each
 * of the seven menu entries in turn and matches each started activity against a parallel array of
 * pages. The other three load a list and check that only user 1's items show. For jobs and forum
 * posts they also delete one and check the store.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.PublishItemFragment;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static com.drabeto.learncenter.activity.MyCollectionActivityTest.shows;
import static com.drabeto.learncenter.activity.MyCollectionActivityTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的发布 as user 1 of the seed, who posted forum 1 and jobs 2 and 3. */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putUserID("1");
        SPUtils.putToken(server.store().issueToken("1"));
    }

    @Test
    public void eachEntryOpensItsPage() throws Exception {
        MyReleaseActivity release = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        // entries and pages are parallel arrays: entries[i] must open pages[i], so a new entry
        // needs a page at the same index.
        int[] entries = {R.id.pic_release, R.id.wd_release, R.id.xz_release, R.id.zw_release, R.id.px_release,
                R.id.hd_release, R.id.video_release};
        Class<?>[] pages = {MyReleaseTzActivity.class, MyReleaseWdActivity.class, MyReleaseGoodsActivity.class,
                MyReleaseZpActivity.class, MyReleasePxActivity.class, MyReleaseHdActivity.class, MyReleaseVideoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            release.findViewById(entries[i]).performClick();
            // Idling runs the click's work before getNextStartedActivity, which returns and
            // removes one intent per call, so each loop pass sees only its own start.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i].getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myPostsListsOnlyThePostsOfTheSignedInUser() throws Exception {
        // Both pages are expected to show the same forum post of user 1 and never a post by
        // another user.
        for (Class<? extends BaseActivity> page : Arrays.asList(MyReleaseTzActivity.class, MyReleaseXzActivity.class)) {
            View list = Robolectric.buildActivity(page).setup().get().findViewById(R.id.recycleView);
            waitShows(list, "根管治疗后牙齿还隐隐作痛，正常吗？");
            // Checked only after the wait, so the list has loaded and a row for another user's
            // post would already be visible.
            assertFalse(shows(list, "分享一套诊室消毒流程，欢迎补充"));
        }
    }

    @Test
    public void listsOnlyMyJobsAndDeletingOneRemovesIt() throws Exception {
        final MyReleaseZpActivity jobs = Robolectric.buildActivity(MyReleaseZpActivity.class).setup().get();
        waitShows(jobs.recycleView, "口腔护士");
        assertFalse(shows(jobs.recycleView, "口腔医生"));
        // The row is found by its job name rather than its position, since the list order is not
        // fixed by the test.
        jobRow(jobs, "口腔护士").findViewById(R.id.delete).performClick();
        Wait.until("deleted and reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shows(jobs.recycleView, "口腔护士");
            }
        });
        assertNull(server.store().find("recruits", "2"));
        // Recruit 1, which the list never showed, must survive the delete.
        assertNotNull(server.store().find("recruits", "1"));
    }

    @Test
    public void deletingMyPostRemovesItFromOthersCollectionsToo() throws Exception {
        // A collect of forum 1 by user 2 lets the test check that deleting the post also clears
        // other users' collections of it.
        server.store().insert("collects", row("user_id", "2", "type", "5", "relation_id", "1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishItemFragment mine = PublishItemFragment.newInstance(ApiConstant.user_forum);
        // commitNow attaches the fragment at once so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        final RecyclerView list = mine.getView().findViewById(R.id.recycler_view);
        waitShows(list, "根管治疗后牙齿还隐隐作痛，正常吗？");
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Wait.until("post deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shows(list, "根管治疗后牙齿还隐隐作痛，正常吗？");
            }
        });
        assertNull(server.store().find("forums", "1"));
        // The check covers collect rows of every type with relation_id 1, not only post collects.
        assertTrue(server.store().where("collects", "relation_id", "1").isEmpty());
    }

    /**
     * Scans only attached rows by the text of their work_name view; throwing AssertionError fails
     * the test with the missing position named.
     */
    private static View jobRow(MyReleaseZpActivity jobs, String position) {
        for (int i = 0; i < jobs.recycleView.getChildCount(); i++) {
            View row = jobs.recycleView.getChildAt(i);
            if (position.equals(((TextView) row.findViewById(R.id.work_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + position);
    }
}
