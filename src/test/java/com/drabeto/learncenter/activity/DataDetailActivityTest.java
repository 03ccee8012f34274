/*
 * One Robolectric test opens article 1 against a freshly reset StubServer, waits for its title,
 * and follows a WeChat share through to the entry activity finishing.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.widget.PopupWindow;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.wxapi.WXEntryActivity;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.constant.ApiConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share from an article: PopupWindowShare → WXShareUtil → WeChat, whose answer reaches WXEntryActivity, which closes. */
@RunWith(RobolectricTestRunner.class)
public class DataDetailActivityTest {

    @Test
    public void sharingAnArticleToWeChatComesBackToTheEntryThatCloses() throws Exception {
        StubServer.get().reset();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DataDetailActivity.class)
                .putExtra("newsId", "1").putExtra("url", ApiConstant.topLine_detail).putExtra("param", "topLineId");
        DataDetailActivity article = Robolectric.buildActivity(DataDetailActivity.class, open).setup().get();
        // Sharing is only tried once the article's title is showing.
        Shown.waitShows(article.getWindow().getDecorView(), "夏季口腔保健小贴士");

        article.findViewById(R.id.right_tv).performClick();
        // The share sheet is read as the application's latest PopupWindow and must be showing
        // before its WeChat option is tapped.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.weixin).performClick();

        // WeChat's answer shows up as the next activity started on the application.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry with that intent must leave it finishing right after setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }
}
