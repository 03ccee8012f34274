/*
 * Covers the job detail's apply button and the my-posts list. User 3 has no resume, so a tap on
 * apply for recruit 1 shows the 请先完善简历 toast and a popup offering to write one, and no delivery is
 * stored. After a resume row is inserted, the same tap shows 投递成功 and stores a delivery for
 * recruit 1. User 1's posts screen must list exactly two posts, with 前台客服 first.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earlier job screens: 招聘详情 with its application, and 我的招聘 (my posts). */
@RunWith(RobolectricTestRunner.class)
public class InviteDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void applyingWithoutAResumeOffersToWriteOneThenDelivers() throws Exception {
        signIn("3");
        final InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class,
                new Intent().putExtra("recruitId", "1")).setup().get();
        Wait.until("detail", () -> "口腔医生".equals(detail.work_name.getText().toString()));
        assertEquals("广州雅美口腔门诊部", detail.company_name.getText().toString());

        // apply idles first so work posted by the detail load has run, then taps and waits for the
        // given toast text.
        apply(detail, "请先完善简历");
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertTrue(server.store().table("delivers").isEmpty());

        // A resume row holding only user_id "3" is enough for the second apply to deliver.
        server.store().insert("resumes", Collections.<String, Object>singletonMap("user_id", "3"));
        apply(detail, "投递成功");
        assertEquals("1", server.store().table("delivers").get(0).get("recruit_id"));
    }

    @Test
    public void myPostsListOnlyMine() throws Exception {
        signIn("1");
        MyReleaseZpActivity mine = Robolectric.buildActivity(MyReleaseZpActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.recycleView);
        // The test expects exactly 2 posts for user 1; any other count fails the wait.
        Wait.until("my posts", () -> ((CommonRecycleViewAdapter<?>) list.getAdapter()).getAdapterItemCount() == 2);
        // Lets the layout pass run so the holder for position 0 exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("前台客服", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.work_name)).getText().toString());
    }

    private void signIn(String userId) {
        SPUtils.putToken(server.store().issueToken(userId));
        SPUtils.putUserID(userId);
    }

    private static void apply(InviteDetailActivity detail, final String toast) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.apply_tv).performClick();
        // Compares against the latest toast's text, so an earlier toast with other text does not
        // end the wait.
        Wait.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
