/*
 * Opens HRHomeActivity for user 1 against a freshly reset StubServer and checks the recruiter's
 * name, position and job list. It borrows row, started and text from JobDetails2ActivityTest. row
 * waits until the adapter reaches the given position and idles the looper, so the view holders
 * exist before they are looked up.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.row;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.started;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.text;
import static org.junit.Assert.assertEquals;

/** The recruiter's page (HR主页): who posts, and that recruiter's jobs only. */
@RunWith(RobolectricTestRunner.class)
public class HRHomeActivityTest {
    @Test
    public void showsTheRecruiterAndTheirJobs() throws Exception {
        StubServer.get().reset();
        final HRHomeActivity hr = Robolectric.buildActivity(HRHomeActivity.class, new Intent().putExtra("userId", "1")).setup().get();
        Wait.until("recruiter", () -> text(hr, R.id.tv_nickname).equals("李医生"));
        assertEquals("口腔医生", text(hr, R.id.tv_position));
        final RecyclerView jobs = hr.findViewById(R.id.recycler_view);
        row(jobs, 1);
        // Two jobs plus one load-more footer item make 3 adapter items.
        Wait.until("two jobs and the load-more footer", () -> jobs.getAdapter().getItemCount() == 3);
        assertEquals("前台客服", ((TextView) jobs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zhiwei)).getText().toString());
        // Position 1 is the second job, which carries recruitId 2.
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2", started(hr, JobDetails2Activity.class).getStringExtra("recruitId"));
    }
}
