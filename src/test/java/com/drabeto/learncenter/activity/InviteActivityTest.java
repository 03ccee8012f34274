/*
 * Tests paging of the job list with exactly 25 posts from organisation 1, newest first. The first
 * page holds 20 rows with 职位25 on top. Scrolling to the end appends the last 5 and switches the
 * footer to 没有更多了, and a pull-down refresh returns the list to one page. The second test picks a
 * publish-time range, then removes it on the server so the next page is refused. It checks the
 * toast, the unchanged 20 rows and the retry footer, then restores the range and loads the rest.
 * waitForRows and waitForAnswer both end with frame, so rows are laid out before they are read.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The w360dp-h800dp screen size fixes how many rows are laid out and how far the scrolls below
 * move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InviteActivityTest {
    private StubServer server;
    private InviteActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.get();
        server.reset();
        // Cleared before inserting so the list holds only these 25 posts and the counts of 20 and
        // 25 work out.
        server.store().table("recruits").clear();
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("organize_id", "1");
            job.put("position", "职位" + i);
            job.put("salary", "4");
            server.store().insert("recruits", job);
        }
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // setUp already waits for the first page, so each test starts with 20 rows shown.
        waitForRows(20);
    }

    @Test
    public void scrollingToTheEndAppendsTheLastShortPageAndPullingDownReplacesTheList() throws Exception {
        assertEquals("职位25", shownPosition(0));
        assertEquals("上拉加载更多", footerText());

        // 1000000 px overshoots the whole list, so the scroll reaches the end and triggers load
        // more.
        activity.recycleView.scrollBy(0, 1000000);
        waitForRows(25);
        assertEquals("没有更多了", footerText());
        // A second scroll after the last page must not load again: the footer stays, and position
        // 24 still holds the oldest post.
        activity.recycleView.scrollBy(0, 1000000);
        assertEquals("没有更多了", footerText());
        frame();
        assertEquals("职位1", shownPosition(24));

        // The list is brought back to its top and laid out before the pull, so the drag starts
        // from the first row.
        activity.recycleView.scrollToPosition(0);
        frame();
        pullDown();
        waitForRows(20);
        assertEquals("职位25", shownPosition(0));
        assertEquals("上拉加载更多", footerText());
    }

    @Test
    public void refusedLoadMoreShowsTheMessageKeepsTheListAndTheRetryAsksForTheSamePage() throws Exception {
        activity.findViewById(R.id.time).performClick();
        // The time choices live in the popup, not in the activity's layout, so they are found
        // through the popup's content view; four rows are expected.
        final RecyclerView choices = (RecyclerView) activity.popupWindowExperienceType.getContentView().findViewById(R.id.recycleView);
        Wait.until("time choices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choices.getChildCount() == 4;
            }
        });
        choices.getChildAt(0).performClick();
        activity.popupWindowExperienceType.getContentView().findViewById(R.id.confrim).performClick();
        // The first of the four choices is 一天内, confirmed on timeText after 确认.
        assertEquals("一天内", activity.timeText.getText().toString());
        waitForAnswer();

        // The chosen range is withdrawn on the server, so the next page is refused.
        List<Map<String, Object>> times = server.store().table("recruit_times");
        // The row is kept so it can be put back later; clearing the table makes the server refuse
        // the range the list still holds.
        Map<String, Object> dayRange = times.get(0);
        times.clear();
        activity.recycleView.scrollBy(0, 1000000);
        waitForAnswer();
        // Exactly one toast, so the first filtered load must not have shown one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("发布时间选择错误", ShadowToast.getTextOfLatestToast());
        assertEquals(20, activity.adapter.getAdapterItemCount());
        assertEquals("上拉加载更多", footerText());

        server.store().insert("recruit_times", dayRange);
        // Scrolling up 300 px and back down triggers load more again; reaching 25 rows shows it
        // asked for the same second page the server refused.
        activity.recycleView.scrollBy(0, -300);
        activity.recycleView.scrollBy(0, 1000000);
        waitForRows(25);
        assertEquals("没有更多了", footerText());
    }

    private void waitForRows(final int n) throws Exception {
        Wait.until(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getAdapterItemCount() == n;
            }
        });
        frame();
    }

    /** Waits until the request's progress dialog is gone. */
    private static void waitForAnswer() throws Exception {
        Wait.until("answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the most recent dialog, so this is only called after an action that shows
                // a progress dialog.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        frame();
    }

    /** Lets the pending layout pass run. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String shownPosition(int index) {
        View row = activity.recycleView.findViewHolderForAdapterPosition(index).itemView;
        return ((TextView) row.findViewById(R.id.work_name)).getText().toString();
    }

    private String footerText() {
        // The first child of the custom load-more view is the footer text, either 上拉加载更多 or 没有更多了.
        return ((TextView) ((ViewGroup) activity.adapter.getCustomLoadMoreView()).getChildAt(0)).getText().toString();
    }

    /** Drags the list down well past the refresh header and lets go. */
    private void pullDown() {
        // All four events share down time t and are 10 ms apart; y moves from 10 to 60 to start
        // the drag, then to 400 before the release.
        long t = SystemClock.uptimeMillis();
        View v = activity.xRefreshView;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
