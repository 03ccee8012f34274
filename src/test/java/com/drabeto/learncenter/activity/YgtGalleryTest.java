/*
 * Runs the gallery flow for a signed-in user with a membership row. From a classify list it goes
 * through the gallery and its edit screen into the add screen. There, two generated JPEG files
 * come back as a picker result and are saved. A second edit screen then lists both, selects the
 * first and deletes it. The same ygt_galleries list from the store is polled, so each check covers
 * server state as well as the UI. Native graphics mode lets Bitmap write real JPEG bytes.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.EasyTalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 易沟通 图集 as a member: from a classify's gallery button, add two photos, then delete one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YgtGalleryTest {

    @Test
    public void addPhotosThenDeleteOne() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        String uid = Screen.signIn(server, "吴医生");
        // The membership row is inserted before any screen opens, since the flow runs as a member.
        server.store().insert("ygt_members", row("user_id", uid, "type", "buy", "buy_day", "2026-01-01", "end_day", "2099-12-31"));

        // classifyId 1 picks the classify whose gallery button is tapped; the second edit screen
        // is built with the same id.
        EasyTalkActivity list = Robolectric.buildActivity(EasyTalkActivity.class, new Intent().putExtra("classifyId", "1")).setup().get();
        list.findViewById(R.id.iv_pic).performClick();
        YgtGalleryActivity gallery = Robolectric.buildActivity(YgtGalleryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        gallery.findViewById(R.id.right_tv).performClick();
        final YgtEditGalleryActivity edit = Robolectric.buildActivity(YgtEditGalleryActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.add).performClick();
        final YgtAddGallaryActivity add = Robolectric.buildActivity(YgtAddGallaryActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();

        // Position 0 must already be laid out, or findViewByPosition returns null.
        add.recycleView.getLayoutManager().findViewByPosition(0).findViewById(R.id.pic).performClick();
        ((ViewGroup) add.popupWindowCutPic.getContentView()).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(add);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Both photos go into one ClipData, the way a multi-select picker returns them, not into
        // the intent's data Uri.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photo(add, Color.GREEN)));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo(add, Color.YELLOW))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers RESULT_OK to the add screen as the answer to the request it started.
        shadow.receiveResult(picker, Activity.RESULT_OK, picked);
        add.findViewById(R.id.right_tv).performClick();
        final List<Map<String, Object>> photos = server.store().table("ygt_galleries");
        // Both conditions must hold, the rows stored and the add screen closed, so the upload has
        // finished before the list is reopened.
        Wait.until("photos stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.size() == 2 && add.isFinishing();
            }
        });

        // A fresh edit screen is built instead of reusing edit, so the list is loaded from the
        // server again.
        final YgtEditGalleryActivity again = Robolectric.buildActivity(YgtEditGalleryActivity.class,
                new Intent().putExtra("classifyId", "1")).setup().get();
        Wait.until("photos listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.recycleView.getChildCount() == 2;
            }
        });
        // right_tv is tapped before a picture is chosen and deleted, and the looper is idled so
        // the change reaches the rows first.
        again.findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.recycleView.getChildAt(0).findViewById(R.id.pic).performClick();
        again.findViewById(R.id.delete).performClick();
        Wait.until("one deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The store and the adapter must both drop to one row, so the delete reached both
                // the server and the list.
                return photos.size() == 1 && again.recycleView.getAdapter().getItemCount() == 1;
            }
        });
        // The remaining row carries the signed-in uid, so the upload stored the user.
        assertEquals(uid, photos.get(0).get("user_id"));
    }

    /**
     * Writes a 40×30 bitmap of one color as a JPEG at quality 90 into a temp file in the
     * activity's cache dir. This gives the picker result a real file Uri. The two colors keep the
     * two files' contents different.
     */
    private static File photo(Activity activity, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("gallery", ".jpg", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

}
