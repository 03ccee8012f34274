/*
 * Robolectric tests cover the resume screens against the stub server as user "1". setUp clears the
 * sample resume tables and inserts one resume whose map later assertions read back, so saves made
 * by the app show up in that same map. One test walks from the 我的 tab into the resume and saves a
 * job intention with a picked area; another refuses and then saves the advantage text. Two more
 * edit and delete work entries and add an education entry, and the last previews another user's
 * resume with editing hidden. The static helpers poll for text or row counts, since every screen
 * loads asynchronously.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.fragment.MyselfFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.Store;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 简历 (ResumeActivity) and the screens it opens, and the preview an employer sees (PersonResumeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {
    private Store store;
    /**
     * The row inserted in setUp; location_id and advantage are asserted on this map after the app
     * saves.
     */
    private Map<String, Object> resume;

    @Before
    public void setUp() {
        StubServer server = StubServer.get();
        server.reset();
        store = server.store();
        for (String t : new String[] {"resumes", "resume_works", "resume_edus"}) store.table(t).clear(); // no sample resumes
        SPUtils.first(false);
        SPUtils.putToken(store.issueToken("1"));
        SPUtils.putUserID("1");
        // row builds a map from alternating keys and values; insert returns the stored row,
        // including its id.
        resume = store.insert("resumes", row("user_id", "1", "real_name", "李明", "position", "医生", "salary", "8000"));
    }

    @Test
    public void myTabOpensTheResumeWhoseJobIntentionIsSavedWithAPickedArea() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is 我的; idling lets MyselfFragment build its view before the loop looks up resume.
        main.setTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfFragment) f.getView().findViewById(R.id.resume).performClick();
        }
        // The controller is kept so the screen can be paused and resumed later, which makes it
        // reload the saved intention.
        ActivityController<ResumeActivity> c = Robolectric.buildActivity(ResumeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ResumeActivity a = c.get();
        waitText(a, R.id.vita_name, "李明");

        a.findViewById(R.id.apply_work).performClick();
        final WorkLocationActivity intention = Robolectric.buildActivity(WorkLocationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitText(intention, R.id.work_tv, "医生");
        intention.findViewById(R.id.submit).performClick();
        // Submitting before an area is picked is refused with a toast.
        assertEquals("请选者工作区域", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) intention.findViewById(R.id.work_tv)).setText("种植医生");
        intention.findViewById(R.id.location_ll).performClick();
        // The dialog appears later, so the wait searches its views for a TextView reading exactly
        // 确定.
        Wait.until("area picker", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Accepting the wheels' defaults yields province, city and district joined without
        // separators.
        assertEquals("上海上海市浦东新区", text(intention, R.id.location_tv));
        shadowOf(Looper.getMainLooper()).idle();
        intention.findViewById(R.id.submit).performClick();
        Wait.until("intention saved", intention::isFinishing);
        // The pick is stored as location_id "3" on the resume row.
        assertEquals("3", resume.get("location_id"));

        c.pause().resume();
        waitText(a, R.id.work_name, "种植医生");
        assertEquals("浦东新区", text(a, R.id.location_name));
        // Salary is untouched by the intention screen and still shows the value inserted in setUp.
        assertEquals("8000", text(a, R.id.salary_name));
    }

    @Test
    public void anEmptyAdvantageIsRefusedAndAFilledOneSaved() throws Exception {
        ResumeActivity a = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        waitText(a, R.id.vita_name, "李明");
        // With my_hight empty, confirm refuses and the screen stays open.
        a.findViewById(R.id.confirm).performClick();
        assertEquals("请填写我的优势", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.my_hight)).setText("沟通耐心");
        a.findViewById(R.id.confirm).performClick();
        Wait.until("saved", a::isFinishing);
        assertEquals("沟通耐心", resume.get("advantage"));
    }

    @Test
    public void aWorkEntryIsEditedWithItsDatesKeptAndAnotherDeleted() throws Exception {
        // Two work rows are inserted; the key postion is spelled as the store and the edit
        // assertions use it.
        store.insert("resume_works", row("resume_id", resume.get("id"), "company_name", "仁爱口腔", "postion", "医生",
                "start_time", "2015-07-01", "end_time", "2018-06-30"));
        store.insert("resume_works", row("resume_id", resume.get("id"), "company_name", "华美牙科", "postion", "主治医生",
                "start_time", "2018-07-01", "end_time", "2022-06-30"));
        ActivityController<WorkExperienceListActivity> c = Robolectric.buildActivity(WorkExperienceListActivity.class,
                new Intent().putExtra("resumeId", String.valueOf(resume.get("id")))).setup();
        WorkExperienceListActivity list = c.get();
        waitRows(list.recycleView, 2);
        item(list.recycleView, 0, R.id.edit_tv).performClick();
        WorkExperienceActivity edit = Robolectric.buildActivity(WorkExperienceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("2015-07-01", text(edit, R.id.start_time));
        ((EditText) edit.findViewById(R.id.work_tv)).setText("副主任医生");
        edit.findViewById(R.id.submit).performClick();
        Wait.until("edited", edit::isFinishing);
        // get(0) is the first inserted row, which the edit targeted at adapter position 0.
        Map<String, Object> first = store.table("resume_works").get(0);
        assertEquals("副主任医生", first.get("postion"));
        // The edit must keep the start date it showed rather than clear it.
        assertEquals("2015-07-01", first.get("start_time"));

        // Pause and resume reload the list before row 1 is deleted.
        c.pause().resume();
        item(list.recycleView, 1, R.id.delete_tv).performClick();
        // The store is checked first, then the adapter, so the remaining row is read only after
        // rebinding.
        Wait.until("deleted", () -> store.table("resume_works").size() == 1);
        waitRows(list.recycleView, 1);
        assertEquals("仁爱口腔", ((TextView) item(list.recycleView, 0, R.id.company_name)).getText().toString());
    }

    @Test
    public void anEducationEntryIsAddedWithAPickedDiplomaAndShownAsFullTime() throws Exception {
        ResumeActivity a = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        waitText(a, R.id.vita_name, "李明");
        a.findViewById(R.id.education_experience).performClick();
        EducationExperienceActivity edit = Robolectric.buildActivity(EducationExperienceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.schoolName)).setText("四川大学");
        ((EditText) edit.findViewById(R.id.school_major)).setText("口腔医学");
        edit.findViewById(R.id.education_tv).performClick();
        final RecyclerView choices = edit.educationType.getContentView().findViewById(R.id.recycleView);
        // Exactly four diploma choices are expected, and index 2 gives 本科.
        Wait.until("diplomas", () -> choices.getChildCount() == 4);
        choices.getChildAt(2).performClick();
        edit.educationType.getContentView().findViewById(R.id.confrim).performClick();
        assertEquals("本科", text(edit, R.id.education_tv));
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.submit).performClick();
        Wait.until("saved", edit::isFinishing);

        // The list is built without a resumeId extra yet still shows the new entry.
        EducationExperienceListActivity list = Robolectric.buildActivity(EducationExperienceListActivity.class).setup().get();
        waitRows(list.recycleView, 1);
        // The entry shows 统招 although only the diploma was picked; the preview test shows
        // is_formal "0" rendered as 非统招.
        assertEquals("统招", ((TextView) item(list.recycleView, 0, R.id.all_tv)).getText().toString());
        assertEquals("本科", ((TextView) item(list.recycleView, 0, R.id.marjor_tv)).getText().toString());
        item(list.recycleView, 0, R.id.delete_tv).performClick();
        Wait.until("deleted", () -> store.table("resume_edus").isEmpty());
    }

    @Test
    public void thePreviewShowsAnotherUsersWholeResumeWithoutEditing() throws Exception {
        // A second user's resume with location_id "9", which the preview shows as 南山区.
        Map<String, Object> other = store.insert("resumes", row("user_id", "3", "real_name", "张华", "birthday", "1990-01-01",
                "education", "本科", "position", "技师", "location_id", "9", "advantage", "精于烤瓷"));
        store.insert("resume_works", row("resume_id", other.get("id"), "company_name", "华美牙科", "postion", "技师",
                "start_time", "2012-07-01", "end_time", "2020-06-30"));
        store.insert("resume_edus", row("resume_id", other.get("id"), "school_name", "北京大学", "profession", "口腔工艺",
                "start_time", "2008-09-01", "end_time", "2012-06-30", "diploma", "2", "is_formal", "0"));
        PersonResumeActivity p = Robolectric.buildActivity(PersonResumeActivity.class, new Intent().putExtra("userId", "3")).setup().get();
        waitText(p, R.id.vita_name, "张华");
        // Only the two-digit form is checked, since the age depends on the current date.
        assertTrue(text(p, R.id.vita_age).matches("\\d\\d岁"));
        assertEquals("南山区", text(p, R.id.location_name));
        assertEquals("精于烤瓷", text(p, R.id.my_hight));
        waitRows(p.workRecycleView, 1);
        waitRows(p.educationRecycleView, 1);
        assertEquals("非统招", ((TextView) item(p.educationRecycleView, 0, R.id.all_tv)).getText().toString());
        // Both editPerson and the row delete buttons are hidden in the preview.
        assertEquals(View.GONE, p.editPerson.getVisibility());
        assertEquals(View.GONE, item(p.workRecycleView, 0, R.id.delete_tv).getVisibility());
    }

    private static void waitRows(final RecyclerView list, final int n) throws Exception {
        // Polls the adapter's count, then idles so the view holders are bound; item relies on
        // this, because an unbound position has no view holder.
        Wait.until(n + " rows", () -> list.getAdapter().getItemCount() == n);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static View find(View v, String text) {
        // contentEquals compares the CharSequence exactly; the search is depth-first and returns
        // the first hit, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void waitText(final Activity a, final int id, final String want) throws Exception {
        // Polls until the view's text equals want exactly; want doubles as the wait's label.
        Wait.until(want, () -> want.equals(text(a, id)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

}
