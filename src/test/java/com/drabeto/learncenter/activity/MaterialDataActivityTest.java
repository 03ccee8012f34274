/*
 * Checks paging and category choice for materials, both in MaterialDataActivity and in
 * DataFragment hosted by a bare FragmentActivity. setUp adds 25 materials to category 2, giving
 * that category 26 in all: a first page of 20, then 6 more after scrolling. Picking a category in
 * the type popup reloads the list. In the fragment, the picked category must still be the one used
 * when the next page loads. waitForRows is shared from MyFancyMoveActivityTest.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabeto.learncenter.adapter.DataAdapter;
import com.drabeto.learncenter.fragment.DataFragment;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Shown;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.drabeto.learncenter.activity.MyFancyMoveActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 素材资料: the list of one category pages by twenty, and the type button picks another category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MaterialDataActivityTest {

    @Before
    public void setUp() {
        StubServer server = StubServer.get();
        server.reset();
        // 25 materials of 根管治疗 (category 2) besides the seed's; 种植修复 (3) holds one.
        for (int i = 1; i <= 25; i++) {
            server.store().insert("material_datas", Screen.row("category_id", "2", "title", "根管资料" + i));
        }
    }

    @Test
    public void scrollingAppendsTheNextPageAndTheTypeButtonPicksACategory() throws Exception {
        // The category_id extra "2" selects the category for the activity's first load.
        MaterialDataActivity activity = Robolectric.buildActivity(MaterialDataActivity.class,
                new Intent().putExtra("category_id", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitForRows(list, 20);
        list.scrollBy(0, 1000000);
        // 20 + 6 = 26: the second page holds the remaining six of category 2.
        waitForRows(list, 26);

        activity.findViewById(R.id.type_image).performClick();
        // The category list is a popup window, taken as the application's latest one, and its
        // content view is passed to Shown.tap with the label 种植修复.
        Shown.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "种植修复");
        waitForRows(list, 1);
        // Category 3 holds a single material, so the reloaded list has one row.
        assertEquals("种植体周围软组织管理", ((DataAdapter) list.getAdapter()).getDatas().get(0).getTitle());
    }

    @Test
    public void dataTabKeepsThePickedCategoryWhenScrolling() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataFragment data = new DataFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line is already
        // set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, data).commitNow();
        View root = data.getView();
        RecyclerView list = root.findViewById(R.id.recycleView);
        waitForRows(list, 20);
        root.findViewById(R.id.type_image).performClick();
        Shown.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "根管治疗");
        // 根管资料25, the last one inserted, on top shows the list was reloaded for category 2, newest
        // first.
        Wait.until("根管治疗 only", () -> ((DataAdapter) list.getAdapter()).getDatas().get(0).getTitle().equals("根管资料25"));
        list.scrollBy(0, 1000000);
        waitForRows(list, 26);
        // Index 25 is the 26th row, the category's own older material, so the appended page also
        // came from category 2.
        assertEquals("根管预备器械选择要点", ((DataAdapter) list.getAdapter()).getDatas().get(25).getTitle());
    }
}
