/*
 * Drives the resume screens against the stub server: each test reads or writes rows of the
 * resumes, resume_works and resume_edus tables through the UI, then checks both what the screens
 * show and what the store holds. A child screen opens only when a test clicks in its parent and
 * builds the started intent with Robolectric, so each click must come before its matching
 * buildActivity. Server answers arrive asynchronously, so reads go through helpers built on
 * Wait.until. After a child saves, the parent is paused and resumed so that it loads again.
 */
package com.veltanex.veltanex.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabeto.learncenter.activity.PersonVitaActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.Store;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My resume (招聘简历) and the screens it opens: base info, description, work and education entries. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {
    /**
     * Store of the stub server, taken after the reset in setUp, so each test inserts into and
     * reads from the current store.
     */
    private Store store;

    @Before
    public void setUp() {
        StubServer server = StubServer.get();
        server.reset();
        store = server.store();
        for (String t : new String[] {"resumes", "resume_works", "resume_edus"}) store.table(t).clear(); // no sample resumes
        // Each test starts signed in as user 1: the token issued for that user and the user ID are
        // saved before any activity is built.
        SPUtils.first(false);
        SPUtils.putToken(store.issueToken("1"));
        SPUtils.putUserID("1");
    }

    @Test
    public void homeShortcutShowsTheStoredResumeAndUploadsANewAvatar() throws Exception {
        // The resume is stored before MainActivity is built, so the first load finds it; its
        // generated id links the work row below to it.
        Map<String, Object> resume = store.insert("resumes", Screen.row("user_id", "1", "real_name", "李明", "location_id", "7", "advantage", "十年临床"));
        store.insert("resume_works", Screen.row("resume_id", resume.get("id"), "company_name", "仁爱口腔", "postion", "医生",
                "start_time", "2015-07-01", "end_time", "2020-06-30"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_myResume).performClick();
        // The click only records the started intent; building MyResumeActivity from that intent is
        // what opens the screen.
        MyResumeActivity a = Robolectric.buildActivity(MyResumeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waiting on the address line first means the server answer has been shown, so the plain
        // reads below see loaded text.
        waitText(a, R.id.tv_address, "所在城市：广东省广州市天河区");
        assertEquals("姓名：李明", text(a, R.id.tv_userName));
        assertEquals("性别：男", text(a, R.id.tv_sex));
        assertEquals("十年临床", text(a, R.id.tv_desc));
        assertEquals("仁爱口腔/医生", row(a.recyclerView_work, 0, R.id.tv_workName));

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10};
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), png);
        // Feeds a crop result straight into the activity, as if UCrop had returned the temp file,
        // which starts the avatar upload.
        a.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
        Wait.until("avatar saved", () -> !Store.str(resume, "imgsrc").isEmpty());
        // The saved imgsrc is cut down to the upload key by dropping everything up to the last
        // slash and a trailing .jpg; for example, a value ending in /abc.jpg becomes abc. The
        // bytes stored under that key must equal the bytes written to the file.
        assertArrayEquals(png, store.upload(Store.str(resume, "imgsrc").replaceAll(".*/|\\.jpg$", "")));
    }

    @Test
    public void aNewUsersResumeIsEmpty() throws Exception {
        // Switches to user 2, who has no resume row because setUp cleared the table.
        SPUtils.putToken(store.issueToken("2"));
        SPUtils.putUserID("2");
        MyResumeActivity a = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        waitText(a, R.id.tv_sex, "性别：女");
        assertEquals("姓名：", text(a, R.id.tv_userName));
        assertEquals("职位名称：", text(a, R.id.tv_position));
        assertEquals(0, a.recyclerView_work.getAdapter().getItemCount());
        assertEquals(0, a.recyclerView_edu.getAdapter().getItemCount());
        // Opening the screen must not create a resume row for the user.
        assertTrue(store.where("resumes", "user_id", "2").isEmpty());
    }

    @Test
    public void baseInfoAndDescriptionAreSavedThenShownOnTheResume() throws Exception {
        store.insert("resumes", Screen.row("user_id", "1", "real_name", "李明"));
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MyResumeActivity> c = Robolectric.buildActivity(MyResumeActivity.class).setup();
        MyResumeActivity a = c.get();
        waitText(a, R.id.tv_userName, "姓名：李明");

        a.findViewById(R.id.tv_edit_baseInfo).performClick();
        // Building PersonVitaActivity from the started intent opens the base-info editor; its name
        // field must show the stored name before it is overwritten.
        final PersonVitaActivity vita = Robolectric.buildActivity(PersonVitaActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitText(vita, R.id.name, "李明");
        ((EditText) vita.findViewById(R.id.name)).setText("李明远");
        ((EditText) vita.findViewById(R.id.mobile_tv)).setText("13900000001");
        vita.findViewById(R.id.submit).performClick();
        // Finishing is taken as the sign the save came back, and the next editor is opened only
        // after that.
        Wait.until("base info saved", vita::isFinishing);

        a.findViewById(R.id.tv_editDesc).performClick();
        final MyDescActivity desc = Robolectric.buildActivity(MyDescActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) desc.findViewById(R.id.et_desc)).setText("擅长种植修复");
        desc.findViewById(R.id.tv_right).performClick();
        Wait.until("description saved", desc::isFinishing);

        // Pausing and resuming makes the resume screen fetch again, so the edits saved in both
        // editors appear.
        c.pause().resume();
        waitText(a, R.id.tv_userName, "姓名：李明远");
        assertEquals("擅长种植修复", text(a, R.id.tv_desc));
        assertEquals("手机号码：13900000001", text(a, R.id.tv_mobile));
    }

    @Test
    public void workEntriesAreAddedEditedAndDeletedAndAnEmptyCompanyIsRefused() throws Exception {
        // The work list is built directly, without the resume screen, and addWork opens each
        // editor from it.
        ActivityController<MyWorkExpActivity> c = Robolectric.buildActivity(MyWorkExpActivity.class).setup();
        MyWorkExpActivity list = c.get();
        EditWorkExpActivity edit = addWork(list, "", "医生");
        // Submitting with an empty company must show the toast and store nothing.
        edit.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写公司和职位", ShadowToast.getTextOfLatestToast());
        assertTrue(store.table("resume_works").isEmpty());

        addWork(list, "仁爱口腔", "医生").findViewById(R.id.tv_submit).performClick();
        addWork(list, "华美牙科", "主治医生").findViewById(R.id.tv_submit).performClick();
        // Both submits run before any waiting, so the count is checked in the store rather than
        // per editor.
        Wait.until("two entries", () -> store.table("resume_works").size() == 2);
        // The list loads again on resume, so the two stored entries become rows.
        c.pause().resume();
        Wait.until("two rows", () -> list.recyclerView.getAdapter().getItemCount() == 2);

        // Opens the editor for the row at position 0 through its edit button; the editor must show
        // that entry's company before the position is changed.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        edit = Robolectric.buildActivity(EditWorkExpActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitText(edit, R.id.et_companyName, "仁爱口腔");
        ((EditText) edit.findViewById(R.id.et_position)).setText("副主任医生");
        edit.findViewById(R.id.tv_submit).performClick();
        Wait.until("edited", edit::isFinishing);

        c.pause().resume();
        waitText(list, R.id.tv_workName, "仁爱口腔/副主任医生");
        // Opens the swipe menu of row 1, and one second of main-looper time lets the menu
        // animation run before the delete item is searched for.
        list.recyclerView.smoothOpenRightMenu(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        row.computeScroll(); // the swipe animation steps when drawn
        // The delete item is found by its label, and the click goes to the label's parent view.
        View delete = find(row,
                v -> v instanceof TextView && "删除".contentEquals(((TextView) v).getText()));
        ((View) delete.getParent()).performClick();
        // After row 1 is deleted, the list and the table each hold one entry, and the remaining
        // row is the edited one.
        Wait.until("one row", () -> list.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, store.table("resume_works").size());
        assertEquals("仁爱口腔/副主任医生", row(list.recyclerView, 0, R.id.tv_workName));
    }

    @Test
    public void anEducationEntryTakesItsDiplomaFromTheChoices() throws Exception {
        MyEduExpActivity list = Robolectric.buildActivity(MyEduExpActivity.class).setup().get();
        // Holds until the latest dialog has closed before the add link is used.
        waitForAnswer();
        list.findViewById(R.id.tv_addEduExp).performClick();
        EditEduExpActivity edit = Robolectric.buildActivity(EditEduExpActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitForAnswer();
        ((EditText) edit.findViewById(R.id.et_schoolName)).setText("四川大学");
        ((EditText) edit.findViewById(R.id.et_major)).setText("口腔医学");
        ((TextView) edit.findViewById(R.id.tv_startTime)).setText("2010-09-01");
        ((TextView) edit.findViewById(R.id.tv_endTime)).setText("2015-06-30");
        edit.findViewById(R.id.tv_submit).performClick();
        // The entry has school, major and dates but no diploma, so submit is refused with this
        // toast.
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast());

        final ListView[] choices = new ListView[1];
        // The choices load beside my resume and may come after it: until then the picker is empty, so tap again.
        Wait.until("education choices", () -> {
            // A picker left open from an earlier try is dismissed before tapping again, so the
            // latest dialog is the new one.
            if (ShadowDialog.getLatestDialog().isShowing()) ShadowDialog.getLatestDialog().dismiss();
            edit.findViewById(R.id.tv_education).performClick();
            choices[0] = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
            // Four choices means the list has loaded.
            return choices[0].getCount() == 4;
        });
        // Chooses the item at position 2, then idles the main looper so the choice reaches the
        // education field.
        choices[0].performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本科", text(edit, R.id.tv_education));
        edit.findViewById(R.id.tv_submit).performClick();
        Wait.until("saved", edit::isFinishing);
        List<Map<String, Object>> edus = store.table("resume_edus");
        assertEquals("四川大学", edus.get(0).get("school_name"));
        // The item at position 2 is stored as diploma 3, not as its shown text.
        assertEquals("3", edus.get(0).get("diploma"));
    }

    /** Opens the editor from the list's add link, waits for my resume, and fills it. */
    private EditWorkExpActivity addWork(MyWorkExpActivity list, String company, String position) throws Exception {
        list.findViewById(R.id.tv_addWorkExp).performClick();
        EditWorkExpActivity edit = Robolectric.buildActivity(EditWorkExpActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitForAnswer();
        ((EditText) edit.findViewById(R.id.et_companyName)).setText(company);
        ((EditText) edit.findViewById(R.id.et_position)).setText(position);
        ((TextView) edit.findViewById(R.id.tv_startTime)).setText("2015-07-01");
        ((TextView) edit.findViewById(R.id.tv_endTime)).setText("2018-06-30");
        return edit;
    }

    /**
     * Depth-first search in child order that returns the first view, the root included, that the
     * predicate accepts, or null when none does; a view that is not a group is only tested itself.
     */
    private static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), wanted);
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * A dialog must have been shown before this is called, because the latest dialog is read
     * without a check.
     */
    private static void waitForAnswer() throws Exception {
        Wait.until("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Polls until the view's text equals want; want also serves as the description of the wait.
     */
    private static void waitText(final Activity a, final int id, final String want) throws Exception {
        Wait.until(want, () -> want.equals(text(a, id)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside the bound row at position; the row must be laid out, because
     * findViewHolderForAdapterPosition returns null otherwise.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

}
