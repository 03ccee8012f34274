/*
 * Checks the news screen's ViewPager tabs against a reset stub server. Each tab is a
 * NewsItemFragment told apart by its "arg_tag" API URL. Tests switch pages, find the tab by that
 * URL, and tap rows by their text. They check the Intent each row starts, or build the started
 * screen and wait for its text. Other tests cover the category filter popup of the materials tab
 * and paging by twenty.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.drabeto.learncenter.activity.DataDetailActivity;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.NewsItemFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** News and materials (资讯, 更多新闻, 病例 on 首页): each tab lists its rows and pages; a row opens its article or video. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    /**
     * Re-fetched and reset in every setUp, so each test starts from the same seeded store.
     */
    private StubServer server;
    /**
     * Built once in setUp, and rebuilt by a test that changes the store before the lists load.
     */
    private NewsActivity news;
    private ViewPager vp;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        vp = news.findViewById(R.id.vp);
    }

    @Test
    public void eachTabOpensItsArticleOrVideo() throws Exception {
        Shown.tap(tab(ApiConstant.topLine_lists), "儿童涂氟的正确时机");
        Intent topLine = Shown.next(news);
        assertEquals(DataDetailActivity.class.getName(), topLine.getComponent().getClassName());
        assertEquals("topLineId", topLine.getStringExtra("param"));
        // The top-line row passes its kind in "param" and the row id in "newsId", here 2 for the
        // tapped article.
        assertEquals("2", topLine.getStringExtra("newsId"));

        // Switches the page first, because tab() only finds a fragment once the ViewPager has
        // created it with a view.
        vp.setCurrentItem(1);
        Shown.tap(tab(ApiConstant.material_infoLists), "数字化种植导板应用现状");
        // Builds the detail screen from the captured Intent, so the assertions below see what that
        // screen loads for the row.
        DataDetailActivity info = Robolectric.buildActivity(DataDetailActivity.class, Shown.next(news)).setup().get();
        Shown.waitShows(info.getWindow().getDecorView(), "数字化种植导板应用现状");
        Shown.waitShows(info.getWindow().getDecorView(), "陈主任");

        vp.setCurrentItem(2);
        Shown.tap(tab(ApiConstant.material_videoLists), "正确刷牙方法演示");
        Intent video = Shown.next(news);
        assertEquals(MaterialVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra(MaterialVideoDetailActivity.VEDIO_KEY));
        MaterialVideoDetailActivity player = Robolectric.buildActivity(MaterialVideoDetailActivity.class, video).setup().get();
        Shown.waitShows(player.getWindow().getDecorView(), "正确刷牙方法演示");
    }

    @Test
    public void theMaterialsTabFiltersByAPickedCategory() throws Exception {
        vp.setCurrentItem(3);
        View data = tab(ApiConstant.material_dataLists);
        Shown.waitShows(data, "根管预备器械选择要点");
        final View select = data.findViewById(R.id.iv_select);
        // Polls until the filter icon is VISIBLE before clicking it.
        Wait.until("category picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return select.getVisibility() == View.VISIBLE;
            }
        });
        select.performClick();
        // The category list is shown as a PopupWindow, reached through the application shadow's
        // most recent popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Shown.tap(picker.getContentView(), "感染控制");
        // Gives the anonymous Callable a final reference, since data itself is not declared final.
        final View list = data;
        Wait.until("materials of another category gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shown.find(list, "根管预备器械选择要点") == null;
            }
        });
        Shown.waitShows(data, "诊室空气消毒规范");
    }

    @Test
    public void aListPagesByTwentyAndTheEndOfTheListAsksForTheNext() throws Exception {
        // The 25 rows are added after setUp's activity has already loaded its lists, hence the
        // rebuild below.
        for (int i = 0; i < 25; i++) server.store().insert("toplines", Screen.row("title", "病例分享 " + i, "imgsrc", "", "content", "", "view_num", "0"));
        news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final SwipeMenuRecyclerView list = tab(ApiConstant.topLine_lists).findViewById(R.id.recycler_view);
        waitRows(list, 20);
        Shown.scrollToEnd(list);
        // Inserting 25 rows and ending with 29 shows that 4 top lines were already stored: the
        // first page holds 20 and scrolling fetches the other 9.
        waitRows(list, 29);
    }

    /**
     * Polls the fragment manager until a NewsItemFragment whose "arg_tag" equals url has a view,
     * and returns that view. If several fragments match, the last one scanned wins.
     */
    private View tab(final String url) throws Exception {
        // A one-element array lets the anonymous Callable hand its result back out.
        final View[] view = new View[1];
        Wait.until("tab " + url, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : news.getSupportFragmentManager().getFragments()) {
                    // A matching fragment whose view is still null keeps view[0] null, so the wait
                    // goes on until the view exists.
                    if (f instanceof NewsItemFragment && url.equals(f.getArguments().getString("arg_tag"))) view[0] = f.getView();
                }
                return view[0] != null;
            }
        });
        return view[0];
    }

    /**
     * Compares the count of the wrapped original adapter, so the swipe list's own count is not
     * involved. Waits for an exact match, so overshooting the count also fails.
     */
    private static void waitRows(final SwipeMenuRecyclerView list, final int rows) throws Exception {
        Wait.until(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getOriginAdapter().getItemCount() == rows;
            }
        });
    }
}
