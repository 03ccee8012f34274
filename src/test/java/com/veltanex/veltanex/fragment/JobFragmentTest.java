/*
 * Tests the job list reached from the home feed's job link, with its filters and search, against a
 * reset stub server. setUp finds the JobFragment's view and list and waits for the three stored
 * jobs. Each test then applies filters through choose, which runs a tap on a filter control and
 * picks an option, and checks the result with waitFor, which compares the shown positions in
 * order. Each filter narrows the result left by the ones before it, so the order of steps fixes
 * the expected lists. The second test points view and list at the search screen so the same
 * helpers work there.
 */
package com.veltanex.veltanex.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.activity.JobSearchActivity;
import com.veltanex.veltanex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.veltanex.veltanex.activity.PublishJob2ActivityTest.choose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 牙医圈 → 招聘: the job list and its filters, which add up and narrow what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class JobFragmentTest {
    private StubServer server;
    /**
     * view and list point at the screen under test; tap and waitFor read them, and the search test
     * repoints them.
     */
    private View view;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstFragment home = null;
        // home stays null if no FirstFragment is attached, and the click below then fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FirstFragment) home = (FirstFragment) f;
        // The job link switches MainActivity to the ToothFragment, and idling lets its child
        // fragments attach before the JobFragment is looked for.
        home.getView().findViewById(R.id.tv_jobList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ToothFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof JobFragment) view = c.getView();
        }
        list = view.findViewById(R.id.recycler_view);
        // Before any test runs, the list must show the three stored jobs in this order.
        waitFor("前台客服", "口腔护士", "口腔医生");
    }

    @Test
    public void areaSalaryTimeAndSearchFiltersAddUpAndARowOpensItsJob() throws Exception {
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("organize_id", "2");
        job.put("user_id", "1");
        job.put("position", "口腔护士长");
        job.put("salary", "2");
        // Adds a fourth job, and the detail intent at the end is expected to carry id 4 for it.
        server.store().insert("recruits", job);

        // Each filter removes jobs from the previous result: the place filter keeps three jobs,
        // the salary filter keeps two, and the date filter keeps one.
        choose(() -> tap(R.id.ll_place), 0);
        waitFor("口腔护士长", "前台客服", "口腔护士"); // 上海 上海市 浦东新区
        choose(() -> tap(R.id.ll_salary), 1);
        waitFor("口腔护士长", "口腔护士");
        choose(() -> tap(R.id.ll_date), 0);
        waitFor("口腔护士长");

        EditText search = view.findViewById(R.id.et_search);
        search.setText("医生");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no positions given, waitFor expects only the footer row, an item count of 1,
        // because no job matches 医生 under the filters still set.
        waitFor();

        search.setText("护士长");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("口腔护士长");
        // The only row left is the added job, so its detail intent carries recruitId 4.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent detail = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
        assertEquals(JobDetails2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("recruitId"));
    }

    @Test
    public void searchScreenListsTheJobsNamedAndItsFiltersNarrowThem() throws Exception {
        tap(R.id.tv_search);
        android.content.Intent intent = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("口腔");
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search results sit in the search screen's main_frame_layout, so view and list are
        // repointed there for tap and waitFor.
        view = search.findViewById(R.id.main_frame_layout);
        list = view.findViewById(R.id.recycler_view);
        waitFor("前台客服", "口腔护士", "口腔医生"); // the text matches a position or an organisation's name
        choose(() -> tap(R.id.ll_salary), 3);
        waitFor("口腔医生");
    }

    private void tap(int id) {
        // Idles first so pending answers and dialogs settle before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(id).performClick();
    }

    /** Waits until the list shows just these positions, in this order. */
    private void waitFor(final String... positions) throws Exception {
        Wait.until(String.join(",", positions), () -> {
            if (list.getAdapter().getItemCount() != positions.length + 1) return false; // and the load-more footer
            // Lets the rows lay out, so findViewHolderForAdapterPosition can find them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < positions.length; i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                // A null holder or a different tv_zhiwei text fails this poll, and the wait
                // continues.
                if (row == null || !positions[i].equals(((TextView) row.itemView.findViewById(R.id.tv_zhiwei)).getText().toString())) return false;
            }
            return true;
        });
    }
}
