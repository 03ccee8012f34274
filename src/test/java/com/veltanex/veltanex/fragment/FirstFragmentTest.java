/*
 * Exercises the home feed on MainActivity against a reset stub server. Taps on shown titles and
 * banners are checked by the intent they start, and some targets are then built to see their
 * detail content load. The Shown helpers find and tap views by text and return the next started
 * intent, so each tap is followed by exactly one Shown.next before the next tap. The second test
 * follows more, then categories, then one category's materials, then an article, building each
 * screen from the intent the one before it started.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabeto.learncenter.activity.DataDetailActivity;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.HeadMoreActivity;
import com.veltanex.veltanex.activity.HeadMoreItemActivity;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.activity.MainActivity;
import com.veltanex.veltanex.activity.NewsActivity;
import com.veltanex.veltanex.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed (首页): each section's row opens its detail; 更多 → categories → materials → the article. */
@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {
    /**
     * The activity under test; the FirstFragment's root view below is found in setUp among the
     * attached fragments.
     */
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        StubServer.get().reset();
        SPUtils.first(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home stays null if no FirstFragment is attached, and the tests then fail on their first
        // tap.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) home = f.getView();
        }
    }

    @Test
    public void eachRowOpensItsDetail() throws Exception {
        Shown.tap(home, "种植牙术后护理要点");
        Intent article = Shown.next(main);
        assertEquals(DataDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article, job, goods and video rows each pass their id in an extra specific to that
        // screen; the expected ids match the stub server's data.
        assertEquals("3", article.getStringExtra("newsId"));
        DataDetailActivity detail = Robolectric.buildActivity(DataDetailActivity.class, article).setup().get();
        Shown.waitShows(detail.getWindow().getDecorView(), "种植牙术后护理要点");
        WebView body = detail.findViewById(R.id.mWebView);
        // The body is checked through the WebView shadow's last loadDataWithBaseURL call, because
        // the article text is loaded as data rather than from a URL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("术后24小时内勿漱口"));

        Shown.tap(home, "前台客服");
        Intent job = Shown.next(main);
        assertEquals(JobDetails2Activity.class.getName(), job.getComponent().getClassName());
        assertEquals("3", job.getStringExtra("recruitId"));

        Shown.tap(home, "光固化灯");
        Intent goods = Shown.next(main);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsId"));

        Shown.waitShows(home, "橡皮障隔离技巧");
        ((View) Shown.find(home, "橡皮障隔离技巧").getParent()).findViewById(R.id.iv_banner).performClick();
        Intent video = Shown.next(main);
        assertEquals(MaterialVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra(MaterialVideoDetailActivity.VEDIO_KEY));

        final ViewGroup banners = home.findViewById(R.id.banner_head);
        // Banner images appear only after the banner data arrives, so the first one is waited for
        // before clicking.
        Wait.until("banners", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banners.findViewById(R.id.iv_banner) != null;
            }
        });
        banners.findViewById(R.id.iv_banner).performClick();
        Intent page = Shown.next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The banner opens a web page whose URL is built on the stub server's base URL.
        assertEquals(StubServer.get().baseUrl() + "material/infoDetail?infoId=3",
                shadowOf((WebView) web.findViewById(com.vondear.rxui.R.id.webview)).getLastLoadedUrl());

        home.findViewById(R.id.tv_moreNews).performClick();
        assertEquals(NewsActivity.class.getName(), Shown.next(main).getComponent().getClassName());
    }

    @Test
    public void moreOpensCategoriesThenTheMaterialsOfOneThenTheArticle() throws Exception {
        home.findViewById(R.id.iv_headMore).performClick();
        HeadMoreActivity more = Robolectric.buildActivity(HeadMoreActivity.class, Shown.next(main)).setup().get();
        View moreView = more.getWindow().getDecorView();
        Shown.waitShows(moreView, "临床资料");
        Shown.tap(moreView, "根管治疗");
        HeadMoreItemActivity items = Robolectric.buildActivity(HeadMoreItemActivity.class, Shown.next(more)).setup().get();
        View list = items.getWindow().getDecorView();
        Shown.waitShows(list, "根管预备器械选择要点");
        // Checks that the materials are filtered by the chosen category, not listed in full.
        assertNull("a material of another category", Shown.find(list, "种植体周围软组织管理"));
        Shown.tap(list, "根管预备器械选择要点");
        Intent article = Shown.next(items);
        // The article intent names its id extra through the param value dataId.
        assertEquals("dataId", article.getStringExtra("param"));
        DataDetailActivity detail = Robolectric.buildActivity(DataDetailActivity.class, article).setup().get();
        Shown.waitShows(detail.getWindow().getDecorView(), "根管预备器械选择要点");
        Shown.waitShows(detail.getWindow().getDecorView(), "李医生");
    }
}
