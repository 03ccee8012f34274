/*
 * Checks the picture viewer for a post. Three uploaded images are handed to startImageList with
 * index 1 from a plain host activity, and the viewer is built from the intent that call starts.
 * Its horizontal list must hold three pages, show the second one fully, and finish the viewer when
 * that picture is tapped.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaltalia.lya.R;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer of a post's pictures: opens at the tapped one, pages through all, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPicDetailActivityTest {

    @Test
    public void opensAtTheTappedPicturePagesAndATapCloses() {
        StubServer server = StubServer.get();
        ArrayList<String> urls = new ArrayList<>();
        // Each upload gets different one-byte content, 0, 1 and 2, so the three saved uploads are
        // distinct.
        for (int i = 0; i < 3; i++) urls.add(server.uploadUrl(server.store().saveUpload(new byte[] {(byte) i})));
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // This call only starts the activity; the viewer below is built from the intent captured
        // on the host's shadow.
        GalleryPicDetailActivity.startImageList(post, 1, urls, null);
        Intent open = shadowOf(post).getNextStartedActivity();

        GalleryPicDetailActivity viewer = Robolectric.buildActivity(GalleryPicDetailActivity.class, open).setup().get();
        RecyclerView pages = viewer.findViewById(R.id.recycleView);
        assertEquals(3, pages.getAdapter().getItemCount());
        LinearLayoutManager lm = (LinearLayoutManager) pages.getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, lm.getOrientation());
        // Position 1 rather than 0 shows the viewer scrolled to the tapped index during setup.
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        lm.findViewByPosition(1).findViewById(R.id.simpleDraweeView).performClick();
        assertTrue(viewer.isFinishing());
    }
}
