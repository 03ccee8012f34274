/*
 * Checks the search screen against a reset stub server. A word is typed and searched, and each
 * result tab is a SearchItemFragment keyed by "arg_tag2". That key is the tab index plus one as a
 * string. Tests wait for rows to show, tap hits and read the started Intent. They also page a
 * category by twenty, refresh it after clearing the store, and check that an empty word is
 * refused.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.SearchItemFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search (首页's search box): per tab, the rows of each module that hold the word; paging; the empty word. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;
    private SearchActivity search;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // The screen is built before any test inserts rows; that is fine here because nothing is
        // searched until search() is called.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void wordFindsNewsTrainingsPostsAndJobsThatHoldItAndAHitOpensItsDetail() throws Exception {
        server.store().insert("trains", Screen.row("title", "种植修复实操班", "content", "两天实操"));
        server.store().insert("forums", Screen.row("user_id", "2", "title", "种植体选择讨论", "content", "", "imglist", new ArrayList<>()));
        search("种植");
        // Tab 0 is looked up with key "1".
        View all = tab(0).getView();
        Shown.waitShows(all, "种植牙术后护理要点");
        ViewPager vp = search.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        Shown.waitShows(tab(2).getView(), "种植修复实操班");
        vp.setCurrentItem(3);
        View posts = tab(3).getView();
        Shown.tap(posts, "种植体选择讨论");
        // An existing post without the word must be absent from the posts tab.
        assertNull("a post without the word", Shown.find(posts, "全瓷冠和烤瓷冠怎么选？"));
        Intent post = Shown.next(search);
        assertEquals(ForumDetailsActivity.class.getName(), post.getComponent().getClassName());
        // The opened post is the forum row inserted above, carried as forumId 4.
        assertEquals("4", post.getStringExtra("forumId"));

        vp.setCurrentItem(4);
        Shown.tap(tab(4).getView(), "口腔医生");
        Intent job = Shown.next(search);
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("1", job.getStringExtra("recruitId"));
    }

    @Test
    public void aCategoryPagesByTwentyAndTheEndOfTheListAsksForTheNext() throws Exception {
        // All 25 titles hold the word, so they all match.
        for (int i = 0; i < 25; i++) {
            server.store().insert("forums", Screen.row("user_id", "1", "title", "消毒记录 " + i, "content", "", "imglist", new ArrayList<>()));
        }
        search("消毒");
        ((ViewPager) search.findViewById(R.id.vp)).setCurrentItem(3);
        final SwipeMenuRecyclerView list = tab(3).getView().findViewById(R.id.recycler_view);
        waitRows(list, 20);
        Shown.scrollToEnd(list);
        // 26 = a first page of 20 plus a second of 6, so one stored forum besides the 25 also
        // matches the word.
        waitRows(list, 26);

        server.store().table("forums").clear();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab(3), "mRefreshListener")).onRefresh();
        waitRows(list, 0);
    }

    @Test
    public void anEmptyWordIsNotSearched() {
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(ShadowToast.showedToast("请输入搜索内容"));
        // A null adapter shows that no result tabs were created.
        assertNull(((ViewPager) search.findViewById(R.id.vp)).getAdapter());
    }

    /**
     * Types the word and presses the search button; results arrive later, so callers wait on tab()
     * and row checks.
     */
    private void search(String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
    }

    /**
     * Waits until the fragment for this tab, keyed by index + 1, exists and has a view, then
     * returns the fragment.
     */
    private SearchItemFragment tab(int index) throws Exception {
        final String type = String.valueOf(index + 1);
        final SearchItemFragment[] hit = new SearchItemFragment[1];
        Wait.until("search tab " + type, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                    if (f instanceof SearchItemFragment && type.equals(f.getArguments().getString("arg_tag2"))) hit[0] = (SearchItemFragment) f;
                }
                return hit[0] != null && hit[0].getView() != null;
            }
        });
        return hit[0];
    }

    /**
     * Waits until the original adapter holds exactly rows items.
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
