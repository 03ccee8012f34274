/*
 * Checks one delivered resume from both sides against the stub server. setUp stores a resume for
 * user 2 and a delivery of it to recruit 1. Signed in as user 4, the received list shows the
 * sender's name and phone and opens the preview for user 2, while user 1 gets the empty state.
 * Signed in as user 2, the sent list shows the job and opens its detail with recruitId 1. row
 * waits for exactly one adapter item, then lets layout run before returning the first row's view.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A delivered resume from both sides: 收到的简历 of the job's owner, and 我的投递 (PullResumActivity) of the sender. */
@RunWith(RobolectricTestRunner.class)
public class GetResumeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // The resume belongs to user 2, the sender; the delivery links user 2 to recruit 1, which
        // the test expects to be owned by user 4.
        Map<String, Object> resume = new LinkedHashMap<>();
        resume.put("user_id", "2");
        resume.put("real_name", "王小红");
        resume.put("mobile", "13800000002");
        server.store().insert("resumes", resume);
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("user_id", "2");
        delivery.put("recruit_id", "1");
        server.store().insert("delivers", delivery);
    }

    @Test
    public void theJobsOwnerSeesTheResumeAndOpensItsPreview() throws Exception {
        signIn("4");
        GetResumeActivity received = Robolectric.buildActivity(GetResumeActivity.class).setup().get();
        View row = row(received);
        assertEquals("王小红", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.phone)).getText().toString());
        row.performClick();
        Intent preview = shadowOf(received).getNextStartedActivity();
        assertEquals(PersonResumeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2", preview.getStringExtra("userId"));

        // Switching users in the same test replaces the stored token and id; a fresh activity is
        // built because the first one already loaded its list for user 4.
        signIn("1");
        GetResumeActivity other = Robolectric.buildActivity(GetResumeActivity.class).setup().get();
        // promptImg becoming visible is the empty-list signal; a wait for zero items would already
        // pass before the load finished.
        Wait.until("empty list", () -> other.promptImg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSenderSeesTheJobAndOpensIt() throws Exception {
        signIn("2");
        PullResumActivity sent = Robolectric.buildActivity(PullResumActivity.class).setup().get();
        View row = row(sent);
        assertEquals("口腔医生", ((TextView) row.findViewById(R.id.work_name)).getText().toString());
        row.performClick();
        Intent job = shadowOf(sent).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("1", job.getStringExtra("recruitId"));
    }

    /**
     * The token and the user id are set together so both always name the same user.
     */
    private void signIn(String userId) {
        SPUtils.putToken(server.store().issueToken(userId));
        SPUtils.putUserID(userId);
    }

    private static View row(Activity a) throws Exception {
        final RecyclerView list = a.findViewById(R.id.recycleView);
        Wait.until("one row", () -> ((CommonRecycleViewAdapter<?>) list.getAdapter()).getAdapterItemCount() == 1);
        // The count can reach 1 before the RecyclerView has laid out, so 100 ms of main-looper
        // time lets the layout pass run and findViewHolderForAdapterPosition(0) find a holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
