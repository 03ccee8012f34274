/*
 * Robolectric tests drive the publishing screen against an in-process stub server and then read
 * the server's tables to see what was stored. setUp resets the server and signs in user "3" before
 * any screen is built. publish fills the screen, answers the album picker with a generated JPEG
 * and polls until the activity finishes. The first test enters through the main screen's circle
 * tab and its popup, and the post lands in "forums". The second builds the screen with no intent,
 * and its entry lands in "cases" and not in "forums". The third checks that refused sends leave
 * "cases" at its size after reset.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** Publishing a post (牙医圈's 发布 → 发帖) or a question, with a photo; an empty title or text is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseWenDaActivityTest {
    /**
     * Shared stub server, reset in setUp so every test starts from the same seeded tables.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        // The token comes from the stub's own store for user "3", so the app's requests are
        // attributed to that user; the "user_id" assertions equal to "3" depend on it.
        SPUtils.putToken(server.store().issueToken("3"));
        SPUtils.putUserID("3");
    }

    @Test
    public void publishedPostHeadsTheCircleWithItsPhoto() throws Exception {
        MainActivity main = circle();
        main.findViewById(R.id.tv_fabu).performClick();
        // Robolectric records the latest popup shown in the application; the 发布 tap opens it, and
        // its tv_fbtz entry starts the release screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_fbtz).performClick();
        // Building from the intent the main screen started keeps its extras; the second test shows
        // that a screen built without them stores into "cases" instead.
        ReleaseWenDaActivity release = Robolectric.buildActivity(ReleaseWenDaActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        publish(release, "牙周夹板分享", "松动牙固定的病例");

        // get(0) assumes the title matches exactly one row, which holds because the server is
        // reset before each test.
        List<Map<String, Object>> posts = server.store().where("forums", "title", "牙周夹板分享");
        assertEquals("3", posts.get(0).get("user_id"));
        // One photo picked in publish gives an imglist of size one.
        assertEquals(1, ((List<?>) posts.get(0).get("imglist")).size());
        // A fresh MainActivity reloads the circle list, and the parent of tv_fabu serves as the
        // root in which the new title is searched for.
        View circle = (View) circle().findViewById(R.id.tv_fabu).getParent();
        View row = Screen.rowOf(Screen.waitFor(circle, "牙周夹板分享"));
        // Adapter position 0 proves the new post is listed first, not merely present.
        assertEquals(0, ((RecyclerView) row.getParent()).getChildAdapterPosition(row));
        assertEquals("(共1张图片)", ((TextView) row.findViewById(R.id.tv_picnum)).getText().toString());
    }

    @Test
    public void questionGoesToQAndA() throws Exception {
        publish(Robolectric.buildActivity(ReleaseWenDaActivity.class).setup().get(), "拔牙后干槽症怎么处理？", "第三天开始剧痛");
        assertEquals("3", server.store().where("cases", "title", "拔牙后干槽症怎么处理？").get(0).get("user_id"));
        // An empty "forums" match confirms the question went only to "cases".
        assertTrue(server.store().where("forums", "title", "拔牙后干槽症怎么处理？").isEmpty());
    }

    @Test
    public void emptyTitleOrTextIsRefused() throws Exception {
        ReleaseWenDaActivity release = Robolectric.buildActivity(ReleaseWenDaActivity.class).setup().get();
        release.etContent.setText("只有内容");
        // The title is empty and the content filled, so the title check must be the one that
        // refuses.
        release.next.performClick();
        // Drains queued main-thread work before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        release.etContent.setText("");
        release.etTitle.setText("只有标题");
        release.next.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(release.isFinishing());
        // Two rows is the size of "cases" after reset, so neither refused tap reached the server.
        assertTrue(server.store().table("cases").size() == 2);
    }

    /** Fills the screen, adds one photo through the album and sends; waits until the screen closes. */
    private void publish(final ReleaseWenDaActivity release, String title, String content) throws Exception {
        // Position 0 of the photo list is the add item; child 1 of the popup's content is the
        // album choice.
        release.recycleView.getLayoutManager().findViewByPosition(0).findViewById(R.id.pic).performClick();
        ((ViewGroup) release.popupWindowCutPic.getContentView()).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(release);
        // The picker intent is captured from startActivityForResult, and receiveResult feeds the
        // file Uri back through the activity's result callback.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(release))));
        release.etTitle.setText(title);
        release.etContent.setText(content);
        release.next.performClick();
        // Sending is asynchronous, so Wait.until polls the callable until the screen finishes.
        Wait.until("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return release.isFinishing();
            }
        });
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    private static File photo(Activity activity) throws Exception {
        // A real 64×48 green JPEG at quality 90, so the upload path receives decodable image
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The start on its 牙医圈 tab (the app's own pager, the outer "vp"), 帖子 first. */
    private static MainActivity circle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
