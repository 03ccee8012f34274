/*
 * Checks the job-post form against a reset stub server while signed in as user 1. "recruitId" "3"
 * edits an existing post, and "0" starts a new one. Results of the organisation and text screens
 * are fed back with receiveResult. Wheel pickers are handled by choose(), which reopens a picker
 * until its choices have loaded. The store then shows what was saved, and the new-post form
 * refuses to send without an organisation.
 */
package com.veltanex.veltanex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jaltalia.lya.Screen.row;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.started;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.tap;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a job post (发布招聘): editing my post, choosing the organisation and the text on their screens. */
@RunWith(RobolectricTestRunner.class)
public class PublishJob2ActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // Stores a token issued for user 1 along with that user id, so the form's requests act as
        // user 1.
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
    }

    @Test
    public void editingMyPostSavesTheChosenOrganisationPositionSalaryAndText() throws Exception {
        final PublishJob2Activity publish = Robolectric.buildActivity(PublishJob2Activity.class,
                new Intent().putExtra("recruitId", "3")).setup().get();
        // Waits until the existing post has loaded into the form; changes made earlier could be
        // overwritten by that load.
        Wait.until("the post", () -> text(publish, R.id.tv_workName).equals("前台客服"));

        tap(publish, R.id.tv_companyInfo);
        assertEquals("companyInfo", started(publish, CompanyCenterActivity.class).getStringExtra("companyInfo"));
        // Adds an organisation row for user 1 before the company screen's result is delivered.
        server.store().insert("organizes", row("user_id", "1", "company_name", "仁和口腔二店"));
        // The result carries organizeId 3, which the saved post is later expected to hold.
        shadowOf(publish).receiveResult(new Intent(publish, CompanyCenterActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("organizeId", "3").putExtra("companyName", "仁和口腔二店"));
        // Wheel index 0 of the position picker is saved as 口腔医生 below.
        choose(() -> tap(publish, R.id.iv_selectJob), 0);
        // Wheel index 4 of the salary picker ends up stored as salary "5".
        choose(() -> tap(publish, R.id.iv_selectSalary), 4);
        tap(publish, R.id.rl_editJobInfo);
        Intent edit = started(publish, EditJobInfoActivity.class);
        // The text screen is opened with the post's current description in "jobInfo".
        assertEquals("预约接待、回访，会基本电脑操作。", edit.getStringExtra("jobInfo"));
        shadowOf(publish).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("jobInfo", "负责种植病例。"));

        tap(publish, R.id.tv_submit);
        Wait.until("saved", () -> publish.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> job = server.store().find("recruits", "3");
        assertEquals("3", job.get("organize_id"));
        assertEquals("口腔医生", job.get("position"));
        assertEquals("5", job.get("salary"));
        assertEquals("负责种植病例。", job.get("content"));
        // Editing updates post 3 in place; the table still holds 3 posts.
        assertEquals(3, server.store().table("recruits").size());
    }

    @Test
    public void aNewPostIsStoredWithItsChoices() throws Exception {
        final PublishJob2Activity publish = Robolectric.buildActivity(PublishJob2Activity.class,
                new Intent().putExtra("recruitId", "0")).setup().get();
        tap(publish, R.id.tv_companyInfo);
        shadowOf(publish).receiveResult(started(publish, CompanyCenterActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("organizeId", "2").putExtra("companyName", "上海仁和口腔诊所"));
        // Wheel index 1 of the position picker is saved as 口腔护士.
        choose(() -> tap(publish, R.id.iv_selectJob), 1);
        choose(() -> tap(publish, R.id.iv_selectEdu), 0);
        choose(() -> tap(publish, R.id.iv_selectWorkYear), 0);
        choose(() -> tap(publish, R.id.iv_selectSalary), 2);
        tap(publish, R.id.rl_editJobInfo);
        shadowOf(publish).receiveResult(started(publish, EditJobInfoActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("jobInfo", "协助种植手术。"));
        tap(publish, R.id.tv_submit);
        Wait.until("published", () -> publish.isFinishing());
        // A new post is appended, so the table grows from 3 to 4 and get(3) is the new row.
        assertEquals(4, server.store().table("recruits").size());
        Map<String, Object> job = server.store().table("recruits").get(3);
        assertEquals("1", job.get("user_id"));
        assertEquals("口腔护士", job.get("position"));
        assertEquals("协助种植手术。", job.get("content"));
    }

    @Test
    public void aNewPostWithoutOrganisationIsNotSent() throws Exception {
        PublishJob2Activity publish = Robolectric.buildActivity(PublishJob2Activity.class,
                new Intent().putExtra("recruitId", "0")).setup().get();
        // Submits with nothing chosen; the organisation check must stop the send and keep the
        // screen open.
        tap(publish, R.id.tv_submit);
        assertEquals("机构不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    /** Opens the picker until its choices have arrived (it is filled as it opens), then chooses the row and confirms it. */
    public static void choose(Runnable open, int index) throws Exception {
        // Retries every 50 ms for up to 15 seconds; the sleep runs as the loop's update step,
        // after a failed attempt.
        for (long end = System.currentTimeMillis() + 15000; ; Thread.sleep(50)) {
            // Remembers the latest dialog so the wait below only accepts a dialog opened by this
            // attempt.
            final Dialog before = ShadowDialog.getLatestDialog();
            open.run();
            Wait.until("picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
            // Accepts the wheel only if its first displayed value is non-empty and index is in
            // range. For example, index 4 needs getMaxValue() of at least 4.
            if (!wheel.getDisplayedValues()[0].isEmpty() && wheel.getMaxValue() >= index) {
                wheel.setValue(index);
                find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
                return;
            }
            // Closes an unready picker so the next attempt opens a fresh one.
            dialog.dismiss();
            if (System.currentTimeMillis() > end) throw new AssertionError("no choice " + index);
        }
    }

    /**
     * Searches depth-first from v and returns the first view of the type whose text matches, or
     * null. A null text matches any view of the type. When text is given, a match is cast to
     * TextView, so type must be a TextView type.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
