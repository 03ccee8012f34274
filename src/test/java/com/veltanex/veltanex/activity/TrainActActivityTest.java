/*
 * Runs the training flows against a reset stub server while signed in as user 3. From the home
 * screen it opens the training list, then a training's detail, where it checks price, countdown
 * and phone. It also checks sharing to WeChat, liking and unliking, and enrolment through to the
 * success screen and the 已报名 label. Other tests check the form's required fields, one enrolment
 * per user, and the 我的报名 list. Screens are chained by building each one from the Intent its
 * predecessor started, through next().
 */
package com.veltanex.veltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.activity.ActivityApplySuccessActivity;
import com.drabeto.learncenter.activity.TrainApplyActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.lya.wxapi.WXEntryActivity;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.FirstFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页 → 更多培训 → a training: like, unlike, enrol; the enrolment rules; 我的报名. */
@RunWith(RobolectricTestRunner.class)
public class TrainActActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        // Signs in as user 3 by storing a token issued for that id along with the id.
        SPUtils.putToken(server.store().issueToken("3"));
        SPUtils.putUserID("3");
    }

    @Test
    public void homeOpensATrainingThatIsLikedUnlikedAndEnrolledIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks only inside the FirstFragment, whichever position it has in the fragment manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) f.getView().findViewById(R.id.tv_moreTrainAct).performClick();
        }
        TrainActActivity list = Robolectric.buildActivity(TrainActActivity.class, next(main, TrainActActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View row = waitRow(rows, "种植修复进阶研修班");
        // The row's joined text must also contain the training's address.
        assertTrue(text(row).contains("广东省广州市天河区天河路100号"));
        row.performClick();

        ActivityController<ActDetailsActivity> shown = Robolectric.buildActivity(ActDetailsActivity.class, next(list, ActDetailsActivity.class)).setup();
        ActDetailsActivity detail = shown.get();
        waitText(detail, R.id.tv_price, "￥1980");
        // The countdown shows time to the end, so the detail expects a running training.
        assertEquals("距结束：", ((TextView) detail.findViewById(R.id.tv_preTime)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.countdownView).getVisibility());
        assertEquals("联系电话：13800000004", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());

        detail.findViewById(R.id.iv_right).performClick();
        // Picks WeChat in the share popup; the started screen is read from the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin).performClick();
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), shared.getComponent().getClassName());

        // Lets queued main-looper work finish before liking, so later count updates are not mixed
        // with earlier posts.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.iv_zan).performClick();
        waitText(detail, R.id.tv_zannum, "1");
        // A like is stored in collects with relation_id 1 and type "3".
        assertEquals("3", server.store().where("collects", "relation_id", "1").get(0).get("type"));
        detail.findViewById(R.id.iv_zan).performClick();
        waitText(detail, R.id.tv_zannum, "0");
        // Unliking must delete the collects row, not just lower the shown count.
        assertTrue(server.store().table("collects").isEmpty());

        detail.findViewById(R.id.tv_enroll).performClick();
        final TrainApplyActivity apply = Robolectric.buildActivity(TrainApplyActivity.class, next(detail, TrainApplyActivity.class)).setup().get();
        fill(apply, "张技师", "13800000003");
        Wait.until("success screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeks instead of taking the Intent, so it stays queued while polling.
                Intent i = shadowOf(apply).peekNextStartedActivity();
                return i != null && i.getComponent().getClassName().equals(ActivityApplySuccessActivity.class.getName());
            }
        });
        assertTrue(apply.isFinishing());
        Map<String, Object> enrol = server.store().table("train_enrolls").get(0);
        assertEquals("张技师", enrol.get("real_name"));
        assertEquals("13800000003", enrol.get("contact"));

        // Pausing and resuming the detail makes it reload, which should turn the enrol button into
        // 已报名.
        shown.pause().resume();
        waitText(detail, R.id.tv_enroll, "已报名");
    }

    @Test
    public void enrolmentNeedsNameAndPhoneAndIsTakenOnce() throws Exception {
        Intent intent = new Intent().putExtra("trainId", "2");
        TrainApplyActivity apply = Robolectric.buildActivity(TrainApplyActivity.class, intent).setup().get();
        // Both checks run on one form, filling it again each time: the name is checked first, then
        // the phone.
        fill(apply, "", "13800000003");
        waitToast("请填写姓名");
        fill(apply, "张技师", "");
        waitToast("请填写联系电话");
        assertTrue(server.store().table("train_enrolls").isEmpty());
        assertFalse(apply.isFinishing());

        fill(apply, "张技师", "13800000003");
        Wait.until("enrolled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().table("train_enrolls").size() == 1;
            }
        });
        // A second, fresh form for the same training and user must be refused with 您已报名.
        fill(Robolectric.buildActivity(TrainApplyActivity.class, intent).setup().get(), "张技师", "13800000003");
        waitToast("您已报名");
        // The refused attempt adds no row.
        assertEquals(1, server.store().table("train_enrolls").size());
    }

    @Test
    public void myEnrolmentsListWhatIEnrolledInAndOpenIt() throws Exception {
        server.store().insert("train_enrolls", row("event_id", "2", "user_id", "3", "real_name", "张技师", "contact", "13800000003"));
        // The second enrolment belongs to user 1 and must not appear in user 3's list.
        server.store().insert("train_enrolls", row("event_id", "1", "user_id", "1", "real_name", "李医生", "contact", "13800000001"));
        MyEnrollActivity mine = Robolectric.buildActivity(MyEnrollActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        waitRow(rows, "根管治疗规范化培训").performClick();
        assertFalse(text(rows).contains("种植修复进阶研修班"));
        // Opening the row must start the detail with that enrolment's event id as "trainId".
        assertEquals("2", next(mine, ActDetailsActivity.class).getStringExtra("trainId"));
    }


    /** Fills the enrolment form (name, phone) and confirms. */
    public static void fill(Activity apply, String name, String phone) {
        ((EditText) apply.findViewById(R.id.contact_tv)).setText(name);
        ((EditText) apply.findViewById(R.id.moblie_tv)).setText(phone);
        apply.findViewById(R.id.confrim).performClick();
    }

    /**
     * Takes the next started Intent off the shadow's queue, so repeated calls see successive
     * starts. Asserts that it targets the given class, and returns it for building that screen.
     */
    public static Intent next(Activity from, Class<?> to) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * showedToast looks at every toast shown so far, not only the latest one.
     */
    public static void waitToast(final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /**
     * Polls until the TextView with the given id shows exactly text.
     */
    public static void waitText(final Activity a, final int id, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(id)).getText().toString().equals(text);
            }
        });
    }

    /** Waits until a row of the list shows the text, and returns that row. */
    public static View waitRow(final RecyclerView rows, final String text) throws Exception {
        final View[] hit = new View[1];
        Wait.until("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Forces a 480 by 2000 pixel measure and layout on every poll, so the RecyclerView
                // builds rows for the loaded items. Only rows that fit in that height are
                // searched.
                rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 480, 2000);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    // Checks every child, so when several rows hold the text the last one is
                    // returned.
                    if (text(rows.getChildAt(i)).contains(text)) hit[0] = rows.getChildAt(i);
                }
                return hit[0] != null;
            }
        });
        return hit[0];
    }

    /** All texts under a view, joined. */
    public static String text(View v) {
        // A TextView, EditText included, returns its own text. A group returns each child's text
        // followed by '|', so TextViews "A" and "B" give "A|B|". Any other view gives "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(text(g.getChildAt(i))).append('|');
        }
        return b.toString();
    }
}
