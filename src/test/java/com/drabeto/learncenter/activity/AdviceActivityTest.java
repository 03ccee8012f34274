/*
 * Robolectric tests for the feedback screen against StubServer, reset before each test: one
 * attaches two photos and checks that the stored feedback row carries the text, contact and two
 * image URLs whose uploads decode as pictures; the other checks that a refused submit leaves the
 * screen open and a second submit still succeeds. Native graphics mode lets Bitmap compress and
 * decode produce real JPEG bytes. pickPhotos drives the add item, the album choice and the picker
 * result, and photo writes the one-colour JPEGs it attaches.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdviceActivityTest {
    private StubServer server;
    private AdviceActivity activity;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
    }

    @Test
    public void sendsTextAndTwoPhotos() throws Exception {
        pickPhotos(photo(Color.RED), photo(Color.BLUE));
        // Two photos plus the add item at position 0.
        assertEquals(3, activity.recycleView.getAdapter().getItemCount());
        activity.content.setText("预约时间太少");
        activity.mobile.setText("13800000000");
        activity.findViewById(R.id.submit).performClick();

        final List<Map<String, Object>> feedback = server.store().table("feedback");
        Wait.until("feedback stored and screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the row is written and the screen has started finishing.
                return !feedback.isEmpty() && activity.isFinishing();
            }
        });
        Map<String, Object> row = feedback.get(0);
        assertEquals("预约时间太少", row.get("content"));
        assertEquals("13800000000", row.get("contact"));
        List<?> imgs = (List<?>) row.get("imgs");
        assertEquals(2, imgs.size());
        for (Object url : imgs) {
            // Example: a URL ending in /uploads/17.jpg yields id 17.
            String id = url.toString().replaceAll(".*/uploads/(\\d+)\\.jpg$", "$1");
            byte[] jpeg = server.store().upload(id);
            // Decoding to a non-null Bitmap proves the stored bytes are a real image, not just
            // present.
            assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length) != null);
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRequestKeepsTheScreenOpenForAnotherTry() throws Exception {
        activity.findViewById(R.id.submit).performClick();
        Wait.until("refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isSubmit going back to false marks the attempt as over.
                return !activity.isSubmit;
            }
        });
        assertFalse(activity.isFinishing());
        assertTrue(server.store().table("feedback").isEmpty());

        activity.content.setText("再试一次");
        // This second try has content but no phone number, and still stores a row.
        activity.findViewById(R.id.submit).performClick();
        Wait.until("second submit stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("再试一次", server.store().table("feedback").get(0).get("content"));
    }

    /** Taps the add item, chooses the album and answers the picker with these files. */
    private void pickPhotos(File... files) {
        View addItem = activity.recycleView.getLayoutManager().findViewByPosition(0);
        addItem.performClick();
        ((ViewGroup) activity.popupWindowCutPic.getContentView()).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent data = new Intent();
        // newRawUri holds the first file; each further file is one more item, so the result reads
        // as a multi-select.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        data.setClipData(clip);
        shadow.receiveResult(picker, Activity.RESULT_OK, data);
    }

    private File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the activity's cache directory so the picker URIs point at readable files.
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
