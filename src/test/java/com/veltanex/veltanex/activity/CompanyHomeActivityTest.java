/*
 * Covers the organisation list, the organisation home with its info and jobs tabs, and the
 * certification popup, as user 1 against the stub server. It borrows row, started, tap and text
 * from JobDetails2ActivityTest to reach list rows, read started intents, click views and read
 * text. In normal mode a row click starts the home, which is then built from that intent. In
 * picker mode the row click sets a result instead. One test has no assertion: it passes as long as
 * tearing screens down while the server is held raises nothing.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.CompanyInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.row;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.started;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.tap;
import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Organisations: my list (机构中心) and its picker mode, the organisation's home with its tabs, its certification state. */
@RunWith(RobolectricTestRunner.class)
public class CompanyHomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putToken(server.store().issueToken("1"));
        // The user id and a token issued by the same store are saved before any screen is built.
        SPUtils.putUserID("1");
    }

    @Test
    public void myListOpensTheHomeWithInfoAndHotJobs() throws Exception {
        CompanyCenterActivity center = Robolectric.buildActivity(CompanyCenterActivity.class).setup().get();
        // The adapter count includes a footer, so 2 means exactly one organisation row.
        Wait.until("one row and the load-more footer", () -> ((RecyclerView) center.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        View org = row((RecyclerView) center.findViewById(R.id.recycler_view), 0);
        assertEquals("上海仁和口腔诊所", ((TextView) org.findViewById(R.id.tv_companyName)).getText().toString());
        org.performClick();
        // Building the home from the intent the row click started passes it whatever organisation
        // id the row sent.
        Intent intent = started(center, CompanyHomeActivity.class);

        final CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, intent).setup().get();
        Wait.until("organisation", () -> !text(home, R.id.tv_companyName).isEmpty());
        assertEquals("浦东新区", text(home, R.id.tv_companyPlace));
        // The info tab's address loads separately from the header, so it gets its own wait.
        Wait.until("info tab", () -> text(home, R.id.tv_address).equals("浦东新区世纪大道200号"));
        // Welfare names are shown joined with two spaces.
        assertEquals("五险一金  包吃住  年终奖金", text(home, R.id.tv_welfare));
        home.<android.support.v4.view.ViewPager>findViewById(R.id.vp).setCurrentItem(1);
        // The jobs tab is page 1 of the pager, and its list is looked up inside that page's view.
        final RecyclerView jobs = (RecyclerView) home.<android.support.v4.view.ViewPager>findViewById(R.id.vp).getChildAt(1).findViewById(R.id.recycler_view);
        row(jobs, 1);
        // Three items means two job rows plus the footer.
        Wait.until("two rows and the load-more footer", () -> jobs.getAdapter().getItemCount() == 3);
    }

    @Test
    public void leavingTheHomeOrItsInfoTabBeforeTheyAnswerIsQuiet() throws Exception {
        // Holding the store keeps the server from answering until the screen is gone.
        synchronized (server.store()) {
            // The screen is created and fully destroyed while the store is held, so any request it
            // started can only be answered afterwards.
            Robolectric.buildActivity(CompanyHomeActivity.class, new Intent().putExtra("organizeId", "2")).setup()
                    .pause().stop().destroy();
        }
        // Once the lock is released, the pause and idle let late answers reach the destroyed
        // screen. Any exception they raise fails the test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // A bare FragmentActivity hosts the info fragment alone, so its own request is tested
        // without the home around it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        synchronized (server.store()) {
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CompanyInfoFragment.newInstance("2")).commitNow();
            host.pause().stop().destroy();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerModeHandsTheChosenOrganisationBack() throws Exception {
        // The companyInfo extra puts the list in picker mode, where a row click returns a result
        // instead of starting the home.
        Intent pick = new Intent().putExtra("companyInfo", "companyInfo");
        CompanyCenterActivity center = Robolectric.buildActivity(CompanyCenterActivity.class, pick).setup().get();
        Wait.until("one row and the load-more footer", () -> ((RecyclerView) center.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        row((RecyclerView) center.findViewById(R.id.recycler_view), 0).performClick();
        // The chosen row's id and name come back in the result intent.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(center).getResultCode());
        assertEquals("2", shadowOf(center).getResultIntent().getStringExtra("organizeId"));
        assertEquals("上海仁和口腔诊所", shadowOf(center).getResultIntent().getStringExtra("companyName"));
    }

    @Test
    public void certificationStateShowsOnTheHomeAndUncertifiedOffersToCertify() throws Exception {
        // With the seeded data, organisation 2 shows the in-review text and organisation 1 the
        // certified text.
        assertEquals("该机构认证中", authText("2"));
        assertEquals("该机构已认证", authText("1"));
        // Setting is_auth to "0" changes only the label, so the uncertified text can be checked on
        // the same organisation.
        server.store().find("organizes", "2").put("is_auth", "0");
        assertEquals("该机构暂未认证", authText("2"));

        final CompanyAddActivity edit = Robolectric.buildActivity(CompanyAddActivity.class,
                new Intent().putExtra("organizeId", "2")).setup().get();
        // For an uncertified organisation, the form's rule text ends in a link that offers
        // certification.
        Wait.until("organisation form", () -> text(edit, R.id.tv_jobRule).endsWith("去认证"));
        Spanned rule = (Spanned) ((TextView) edit.findViewById(R.id.tv_jobRule)).getText();
        // The link is followed by calling the first ClickableSpan's onClick on the TextView
        // itself.
        rule.getSpans(0, rule.length(), ClickableSpan.class)[0].onClick(edit.findViewById(R.id.tv_jobRule));
        // The certification screen receives the same organizeId, "2".
        assertEquals("2", started(edit, CompanyAuthingActivity.class).getStringExtra("organizeId"));
    }

    /**
     * Builds a fresh home for the given id and waits for its name. It then taps iv_right and reads
     * tv_auth from the latest popup, so it relies on that popup being the one just opened.
     */
    private String authText(String organizeId) throws Exception {
        final CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class,
                new Intent().putExtra("organizeId", organizeId)).setup().get();
        Wait.until("organisation", () -> !text(home, R.id.tv_companyName).isEmpty());
        tap(home, R.id.iv_right);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) popup.findViewById(R.id.tv_auth)).getText().toString();
    }
}
