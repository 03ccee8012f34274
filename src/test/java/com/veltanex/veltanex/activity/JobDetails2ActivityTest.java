/*
 * Covers a job's detail screen, the screens it opens and the resume delivery rule, with user 2
 * signed in through a store-issued token before each test. Delivery is checked by its toast and by
 * the delivers table. It is refused while user 2 has no resume row, accepted once a row exists,
 * then refused as a repeat. The static helpers tap, row, started and text are shared with other
 * tests in the package. started consumes intents in the order they were started, and row relies on
 * idling the looper for layout.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job's detail with the pages around it, and delivering my resume to it (我的投递 then lists it). */
@RunWith(RobolectricTestRunner.class)
public class JobDetails2ActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putToken(server.store().issueToken("2"));
        SPUtils.putUserID("2");
    }

    @Test
    public void detailShowsTheJobAndOpensRecruiterCompanyAndChat() throws Exception {
        JobDetails2Activity detail = open("1");
        assertEquals("陈主任", text(detail, R.id.tv_nickname));
        assertEquals("广州雅美口腔门诊部", text(detail, R.id.tv_companyName));
        assertEquals("8千-1.2万", text(detail, R.id.tv_salary));
        // The store's visit_num for job 1 is expected to read 129 after this single opening.
        assertEquals("129", server.store().find("recruits", "1").get("visit_num"));

        tap(detail, R.id.rl_hr);
        assertEquals("4", started(detail, HRHomeActivity.class).getStringExtra("userId"));
        tap(detail, R.id.rl_company);
        assertEquals("1", started(detail, CompanyHomeActivity.class).getStringExtra("organizeId"));
        tap(detail, R.id.tv_talk);
        // The chat start is checked through its data URI's query parameters: targetId is recruiter
        // 4, and title is that recruiter's nickname.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("4", chat.getData().getQueryParameter("targetId"));
        assertEquals("陈主任", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void deliveryIsRefusedWithoutAResumeThenListedInMyDeliveries() throws Exception {
        JobDetails2Activity detail = open("2");
        deliver(detail, "请先完善简历");
        assertTrue(server.store().table("delivers").isEmpty());

        // A resume row with user_id 2 is enough for the next delivery to be accepted.
        server.store().insert("resumes", Collections.<String, Object>singletonMap("user_id", "2"));
        deliver(detail, "投递成功");
        // The repeat is refused and adds no row, leaving exactly one delivery.
        deliver(detail, "您已投递过该职位");
        assertEquals(1, server.store().table("delivers").size());

        final MyDeliverActivity mine = Robolectric.buildActivity(MyDeliverActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.recycler_view);
        // One delivery plus the load-more footer makes 2 items.
        Wait.until("one row and the load-more footer", () -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("口腔护士", ((TextView) row.findViewById(R.id.tv_zhiwei)).getText().toString());
        row.performClick();
        assertEquals("2", started(mine, JobDetails2Activity.class).getStringExtra("recruitId"));
    }

    private JobDetails2Activity open(String recruitId) throws Exception {
        Intent intent = new Intent().putExtra("recruitId", recruitId);
        final JobDetails2Activity detail = Robolectric.buildActivity(JobDetails2Activity.class, intent).setup().get();
        // tv_position stays empty until the detail has loaded, so non-empty text marks the load as
        // done.
        Wait.until("job detail", () -> !text(detail, R.id.tv_position).isEmpty());
        return detail;
    }

    private static void deliver(JobDetails2Activity detail, final String toast) throws Exception {
        tap(detail, R.id.tv_deliver);
        // Compares only the latest toast's text, so each expected message must differ from the one
        // shown before it.
        Wait.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap on the view, after the looper ran (ButterKnife's click debounce lets one tap a frame through). */
    static void tap(android.app.Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The row at the position once the list has loaded and laid it out. */
    static View row(final RecyclerView list, final int position) throws Exception {
        Wait.until("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Idling 100 ms of looper time lets the RecyclerView lay out the bound rows; a row not
        // laid out would give a null holder here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(android.app.Activity from, Class<?> screen) {
        // Consumes the activity's next started intent, so calls must follow the order in which
        // screens were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
