/*
 * Fills the store with 25 trainings and 25 events the user enrolled in, then drives three kinds of
 * paged lists: the enrolled tabs, the posted-trainings list, and a TrainApplyFragment hosted in a
 * bare activity. Each list should first show 20 rows and, after a scroll far past the end, its
 * full count. On the posted list the token is swapped for an invalid one during the first
 * load-more, and the refusal toast is awaited. After the token is restored, a second scroll must
 * still load the rest. waitForRows is the shared wait on the adapter's item count.
 */
package com.drabeto.learncenter.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.drabeto.learncenter.fragment.MyApplyTrainApplyFragment;
import com.drabeto.learncenter.fragment.MyHdApplyFragment;
import com.drabeto.learncenter.fragment.MyTrainApplyFragment;
import com.drabeto.learncenter.fragment.TrainApplyFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The trainings and events lists of 我的 (enrolled, posted, mine): scrolling to the end appends the next page once, and a failed one is asked for again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyFancyMoveActivityTest {

    @Test
    public void eachTrainingAndEventListAppendsTheNextPage() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        SPUtils.putUserID("1");
        SPUtils.putToken(server.store().issueToken("1"));
        // User 1 is enrolled in 25 trainings and 25 events, and posted the 25 trainings and seed training 2.
        for (int i = 1; i <= 25; i++) {
            // The trainings are owned by user 1, so they count as posted as well as enrolled; the
            // events are owned by user 2 and count only as enrolled.
            Map<String, Object> train = server.store().insert("trains", Screen.row("user_id", "1", "title", "培训" + i));
            server.store().insert("train_enrolls", Screen.row("user_id", "1", "event_id", train.get("id")));
            Map<String, Object> event = server.store().insert("activities", Screen.row("user_id", "2", "title", "活动" + i));
            server.store().insert("activity_enrolls", Screen.row("user_id", "1", "event_id", event.get("id")));
        }

        MyFancyMoveActivity enrolled = Robolectric.buildActivity(MyFancyMoveActivity.class).setup().get();
        for (Fragment tab : enrolled.getSupportFragmentManager().getFragments()) {
            // Only the two enrolled-list fragment types are scrolled; 25 is the first page of 20
            // plus one more page of 5.
            if (tab instanceof MyTrainApplyFragment || tab instanceof MyHdApplyFragment) scrollToTheEnd(tab, 25);
        }
        // A load-more that fails (the sign-in has lapsed) is asked for again on the next scroll.
        MyReleasePxActivity posted = Robolectric.buildActivity(MyReleasePxActivity.class).setup().get();
        for (Fragment list : posted.getSupportFragmentManager().getFragments()) {
            if (!(list instanceof MyApplyTrainApplyFragment)) continue;
            RecyclerView rows = list.getView().findViewById(R.id.recycleView);
            // The first page must be fully loaded before the token is swapped, or the refused
            // request could be the first page instead of the load-more.
            waitForRows(rows, 20);
            String token = SPUtils.getToken();
            SPUtils.putToken("lapsed");
            // One very large offset reaches the bottom in a single call, which is what triggers
            // load-more.
            rows.scrollBy(0, 1000000);
            Wait.until("refused", () -> ShadowToast.showedToast("请先登录"));
            SPUtils.putToken(token);
            // Moving slightly off the end and back lets the next scroll reach the bottom again and
            // ask for the page once more.
            rows.scrollBy(0, -100);
            rows.scrollBy(0, 1000000);
            // 26 is the 25 inserted trainings plus the one more posted by user 1.
            waitForRows(rows, 26);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrainApplyFragment mine = TrainApplyFragment.newInstance("1");
        // commitNow attaches the fragment at once, so its view exists when scrollToTheEnd looks up
        // the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        scrollToTheEnd(mine, 26);
    }

    /**
     * all is the expected total after one load-more; the first page is always expected to hold 20
     * rows.
     */
    private static void scrollToTheEnd(Fragment fragment, int all) throws Exception {
        RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
        waitForRows(list, 20);
        list.scrollBy(0, 1000000);
        waitForRows(list, all);
    }

    /** Waits until an XRefreshView list holds n rows, then lets the footer settle. */
    static void waitForRows(final RecyclerView list, final int n) throws Exception {
        // Reads the item count through XRefreshView's adapter class rather than getItemCount.
        Wait.until(n + " rows", () -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount() == n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
