/*
 * Drives the events screens end to end under Robolectric against the shared stub server, signed in
 * as user 3. The first test opens an event from the list, favourites it, fills the enrolment form
 * and reaches the success screen, reading the server's tables after each step. The second test
 * seeds one training enrolment and one event enrolment for user 3. It then checks that each
 * appears on its own pager page of the enrolments screen, and that a training row opens a detail
 * marked as enrolled. next, fill, waitRow and waitText are shared helpers from
 * TrainActActivityTest, while waitList is local.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.util.concurrent.Callable;

import static com.veltanex.veltanex.activity.TrainActActivityTest.fill;
import static com.veltanex.veltanex.activity.TrainActActivityTest.next;
import static com.jaltalia.lya.Screen.row;
import static com.veltanex.veltanex.activity.TrainActActivityTest.waitRow;
import static com.veltanex.veltanex.activity.TrainActActivityTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: list → detail → favourite → enrol; 我的报名 with its trainings and events. */
@RunWith(RobolectricTestRunner.class)
public class FancyMoveActivityTest {
    /**
     * Obtained and reset before every test; the same instance then holds the rows the tests insert
     * and read back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // The token is issued for user "3" and the stored user id is the same "3", so both name
        // one user.
        SPUtils.putToken(server.store().issueToken("3"));
        SPUtils.putUserID("3");
    }

    @Test
    public void anEventIsFavouritedAndEnrolledIn() throws Exception {
        FancyMoveActivity list = Robolectric.buildActivity(FancyMoveActivity.class).setup().get();
        waitRow((RecyclerView) list.findViewById(R.id.recycleView), "爱牙日义诊").performClick();
        FancyActivityDetailActivity detail = Robolectric.buildActivity(FancyActivityDetailActivity.class,
                next(list, FancyActivityDetailActivity.class)).setup().get();
        waitText(detail, R.id.local, "徐家汇公园");
        assertEquals("王护士  13800000002", ((TextView) detail.findViewById(R.id.contact)).getText().toString());
        waitText(detail, R.id.right_tv, "收藏");
        detail.findViewById(R.id.right_tv).performClick();
        waitText(detail, R.id.right_tv, "已收藏");
        // A collects row with type "1" marks an event favourite (the goods test expects "2");
        // relation_id "1" is the event opened above.
        assertEquals("1", server.store().where("collects", "relation_id", "1").get(0).get("type"));

        detail.findViewById(R.id.apply).performClick();
        final ActivityApplyActivity apply = Robolectric.buildActivity(ActivityApplyActivity.class,
                next(detail, ActivityApplyActivity.class)).setup().get();
        fill(apply, "张技师", "13800000003");
        // The form activity finishing is the sign that the enrolment request has come back, so the
        // success screen and the activity_enrolls row are checked only after it.
        Wait.until("enrolled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apply.isFinishing();
            }
        });
        next(apply, ActivityApplySuccessActivity.class);
        assertEquals("张技师", server.store().where("activity_enrolls", "event_id", "1").get(0).get("real_name"));
    }

    @Test
    public void myEnrolmentsShowTheTrainingAndTheEventIEnrolledIn() throws Exception {
        // Inserted before the screen is built so that its first load already sees both enrolments.
        server.store().insert("train_enrolls", row("event_id", "1", "user_id", "3", "real_name", "张技师", "contact", "1"));
        server.store().insert("activity_enrolls", row("event_id", "1", "user_id", "3", "real_name", "张技师", "contact", "1"));
        MyFancyMoveActivity mine = Robolectric.buildActivity(MyFancyMoveActivity.class).setup().get();
        // Page 0 of the pager is the trainings list; page 1, selected further down with
        // setCurrentItem, is the events list.
        RecyclerView trains = waitList(mine, 0);
        waitRow(trains, "种植修复进阶研修班").performClick();
        // The click starts the detail from the enrolments activity itself, so the intent is read
        // from that activity's shadow and its target class is asserted before it is built.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(TrainApplyDetailActivity.class.getName(), open.getComponent().getClassName());
        TrainApplyDetailActivity detail = Robolectric.buildActivity(TrainApplyDetailActivity.class, open).setup().get();
        // 已报名 on the apply button shows the detail matched the seeded train_enrolls row for user
        // 3.
        waitText(detail, R.id.apply, "已报名");

        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(waitRow(waitList(mine, 1), "爱牙日义诊") != null);
    }

    /**
     * Idles the main looper first so pending fragment work and view creation finish; page indexes
     * the fragment manager's list, which this test treats as the pager page order.
     */
    private static RecyclerView waitList(MyFancyMoveActivity mine, int page) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return mine.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycleView);
    }
}
