/*
 * Seeds the stub server with 25 goods rows for user 1 and opens UnusedGoodsActivity on a fixed
 * 360×800 dp screen. It waits for a first load of 20 rows, then scrolls so the list asks for its
 * next page. Finally it checks that the adapter holds 25 rows in reverse insertion order.
 */
package com.drabeto.learncenter.activity;

import com.drabeto.learncenter.bean.GoodsDataBean;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.drabeto.learncenter.activity.MyFancyMoveActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;

/** The 闲置 goods list: scrolling to the end appends the next page to the first one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UnusedGoodsActivityTest {

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws Exception {
        StubServer server = StubServer.get();
        server.reset();
        // Clearing after reset removes any seeded goods, so the 25 rows inserted below are the
        // only ones and the counts of 20 and 25 are exact.
        server.store().table("goods").clear();
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("user_id", "1");
            goods.put("title", "闲置" + i);
            server.store().insert("goods", goods);
        }
        UnusedGoodsActivity activity = Robolectric.buildActivity(UnusedGoodsActivity.class).setup().get();
        waitForRows(activity.recycleView, 20);
        // The distance is far more than 20 rows can fill, so the list lands on its last row.
        activity.recycleView.scrollBy(0, 1000000);
        waitForRows(activity.recycleView, 25);
        List<GoodsDataBean> shown = activity.adapter.getDatas();
        // Index 0 holds the last inserted title and index 24 the first. Exactly 25 rows means the
        // second page's 5 rows follow the first 20 without a repeated page.
        assertEquals("闲置25", shown.get(0).getTitle());
        assertEquals("闲置1", shown.get(24).getTitle());
    }
}
