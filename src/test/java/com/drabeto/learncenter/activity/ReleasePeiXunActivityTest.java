/*
 * Publishes a training through the form. It picks a poster by answering the picker intent with a
 * generated JPEG, confirms today in both date pickers, fills the text fields and submits. It then
 * checks the stored train row and that the training list shows the new title. A second test leaves
 * the title empty on the event form and expects a refusal toast, a form that stays open, and no
 * new activity row. The helpers set, pickDate and photo fill the form's widgets directly.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.TrainActActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.veltanex.veltanex.activity.TrainActActivityTest.waitRow;
import static com.veltanex.veltanex.activity.TrainActActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a training (and an event) with poster, dates, place, fee and text. */
@RunWith(RobolectricTestRunner.class)
public class ReleasePeiXunActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // Every published row is expected to carry user_id "1", matching this token.
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
    }

    @Test
    public void aPublishedTrainingShowsInTheList() throws Exception {
        final ReleasePeiXunActivity release = Robolectric.buildActivity(ReleasePeiXunActivity.class).setup().get();
        release.findViewById(R.id.simpleDraweeView).performClick();
        ((ViewGroup) release.popupWindowCutPic.getContentView()).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(release);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // receiveResult delivers RESULT_OK with the file's URI in place of a real picker.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(release))));
        pickDate(release, R.id.start_time);
        pickDate(release, R.id.end_tome);
        set(release, R.id.act_title, "美学修复沙龙");
        set(release, R.id.description, "病例分享与讨论");
        set(release, R.id.detail_location_tv, "南京西路1号");
        set(release, R.id.money_tv, "300");
        set(release, R.id.act_contact, "李医生");
        set(release, R.id.act_mobile, "13800000001");
        release.findViewById(R.id.next).performClick();
        // The form closing itself is taken as the sign that the submit succeeded.
        Wait.until("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return release.isFinishing();
            }
        });
        Map<String, Object> row = server.store().where("trains", "title", "美学修复沙龙").get(0);
        // Both pickers confirm their default of today, so time_start is expected as today's
        // yyyy-MM-dd followed by 00:00:00.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 00:00:00", row.get("time_start"));
        assertEquals("300", row.get("fee"));
        assertEquals("1", row.get("user_id"));
        // A path under /uploads/ shows the poster was uploaded rather than stored as the local
        // file URI.
        assertTrue(String.valueOf(row.get("poster")).contains("/uploads/"));

        TrainActActivity list = Robolectric.buildActivity(TrainActActivity.class).setup().get();
        waitRow((RecyclerView) list.findViewById(R.id.recycler_view), "美学修复沙龙");
    }

    @Test
    public void anEventWithoutTitleIsRefusedAndTheFormStays() throws Exception {
        ReleaseHuoDongActivity release = Robolectric.buildActivity(ReleaseHuoDongActivity.class).setup().get();
        pickDate(release, R.id.start_time);
        pickDate(release, R.id.end_tome);
        set(release, R.id.detail_location_tv, "南京西路1号");
        release.findViewById(R.id.next).performClick();
        // The toast carries the server's missing-parameter message for title.
        waitToast("缺少参数 title");
        assertFalse(release.isFinishing());
        // The activities table already held one row before the test, and the refused submit must
        // not add a second.
        assertTrue(server.store().table("activities").size() == 1);
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the date picker of the field and confirms today's date. */
    private static void pickDate(Activity a, int field) {
        // Without this idle, the click on a second field right after the first could be swallowed.
        shadowOf(Looper.getMainLooper()).idle(); // the binder's click debounce ends on the next frame
        a.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reaches the picker's confirm button purely by child index (content, its first child,
        // that child's first row, third view), so a layout change in the picker breaks this path.
        ViewGroup bar = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View confirm = ((ViewGroup) bar.getChildAt(0)).getChildAt(2);
        confirm.performClick();
        // A non-empty field text confirms that the picked date was written back to the form.
        assertFalse(((TextView) a.findViewById(field)).getText().toString().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File photo(Activity a) throws Exception {
        // A 64×48 bitmap is written as JPEG at quality 90 into a temp file in the activity's cache
        // dir, giving the picker result a real image to upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("poster", ".jpg", a.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
