/*
 * Loads EasyTalkH5Activity with a StubServer URL and takes the WebViewHelper that the activity
 * registered on its WebView under JS_NAME. It then calls that helper's methods directly, as the
 * page's script would. After each call the main looper is idled, and the next intent the page
 * started is checked for its target screen and extras. The share call is checked through the popup
 * it shows, and goBack through the activity finishing. The calls run in order in one test, and
 * each next() consumes one intent from the page's queue of started activities.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jaltalia.lya.R;
import com.jaltalia.lya.wxapi.WXEntryActivity;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.webview.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page with the JS bridge: each call the page's script makes on WebViewHelper opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class EasyTalkH5ActivityTest {
    /**
     * Assigned at the start of the test; next() reads started intents from it, so it must be built
     * before any bridge call is checked.
     */
    private EasyTalkH5Activity page;

    @Test
    public void eachBridgeCallOfThePageOpensItsScreen() {
        String url = StubServer.get().baseUrl() + "topLine/detail?topLineId=1";
        page = Robolectric.buildActivity(EasyTalkH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), EasyTalkH5Activity.class).putExtra("url", url)).setup().get();
        // The WebView id comes from the rxui library's resources, not from this app's R.
        WebView web = page.findViewById(com.vondear.rxui.R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView shadow keeps the object passed to addJavascriptInterface, so the
        // bridge can be called without running any script.
        WebViewHelper js = (WebViewHelper) shadowOf(web).getJavascriptInterface(EasyTalkH5Activity.JS_NAME);

        js.openPage(url + "&from=page");
        assertEquals(url + "&from=page", next(EasyTalkH5Activity.class).getStringExtra("url"));
        js.videoPlay("http://127.0.0.1/v.mp4", "http://127.0.0.1/cover.jpg");
        Intent video = next(VideoPlayerActivity.class);
        assertEquals("http://127.0.0.1/v.mp4", video.getStringExtra("videoPath"));
        assertEquals("http://127.0.0.1/cover.jpg", video.getStringExtra("videoCover"));
        js.follow("2");
        assertEquals("2", next(PersonCenterActivity.class).getStringExtra("myId"));
        // Only the target screen is checked here; the returned intent carries nothing the test
        // reads.
        js.isLogin();
        next(LoginActivity.class);
        js.setYgtInfo("3");
        assertEquals("3", next(EasyTalkPayActivity.class).getStringExtra("seller_id"));

        js.share(url, "夏季口腔保健小贴士", "多喝水", "");
        // Idled so any posted work that shows the share sheet runs before the latest popup is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.quan).performClick();
        // Read from the application's shadow rather than the page's, which next() uses.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        js.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * Idles the main looper so posted starts run, then pops the page's next started intent and
     * asserts it targets screen. If nothing was started, next is null and getComponent() throws.
     */
    private Intent next(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
