/*
 * Opens the goods page the way the menu does, by clicking its entry and building the activity from
 * the started intent. The list is then expected to hold exactly one row, the user's lamp. Clicking
 * edit takes the lamp off sale, which flips the button text and sets is_publish in the store.
 * Clicking delete empties the list, removes goods 2, and leaves two goods rows.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的发布 → 闲置: take an item off sale, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseGoodsActivityTest {

    @Test
    public void takesTheItemOffSaleThenDeletesIt() throws Exception {
        final StubServer server = StubServer.get();
        server.reset();
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
        MyReleaseActivity menu = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        menu.findViewById(R.id.xz_release).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        final MyReleaseGoodsActivity a = Robolectric.buildActivity(MyReleaseGoodsActivity.class, started).setup().get();
        // The button label 我要下架 is the one shown while the item is on sale.
        waitRow(a, "光固化灯", "我要下架");

        a.recycleView.getChildAt(0).findViewById(R.id.edit).performClick();
        waitRow(a, "光固化灯", "我要上架");
        Map<String, Object> lamp = server.store().find("goods", "2");
        // is_publish is stored as the string "0", not a number.
        assertEquals("0", lamp.get("is_publish"));

        a.recycleView.getChildAt(0).findViewById(R.id.delete).performClick();
        Wait.until("the list empty", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list must empty rather than merely lose the row, since the lamp was its only
                // item.
                return a.recycleView.getChildCount() == 0;
            }
        });
        assertNull(server.store().find("goods", "2"));
        // The goods of other users stay, so two rows remain after the delete.
        assertEquals(2, server.store().table("goods").size());
    }

    /**
     * Polls until the list has exactly one row whose name and button text both match, so an extra,
     * missing or stale row keeps it waiting; the two values also form the wait's label.
     */
    private static void waitRow(final MyReleaseGoodsActivity a, final String name, final String edit) throws Exception {
        Wait.until(name + " / " + edit, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup list = a.recycleView;
                if (list.getChildCount() != 1) return false;
                View row = list.getChildAt(0);
                return ((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)
                        && ((TextView) row.findViewById(R.id.edit)).getText().toString().equals(edit);
            }
        });
    }
}
