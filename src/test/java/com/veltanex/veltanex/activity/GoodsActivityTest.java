/*
 * Exercises the goods list reached from the home's 更多闲置 entry. It checks which items GoodsActivity
 * lists, what a row shows, which detail a row opens, and how the type and area pickers narrow the
 * list. The list is checked by polling the RecyclerView's titles in order with Wait.until, because
 * loading is asynchronous. Pickers are dialogs: their NumberPicker wheels are found by walking the
 * view tree, only the last wheel is set, and the choice is confirmed through the view reading 确定.
 * The store is reset before each test, so the three seeded items and their order are what every
 * assertion expects.
 */
package com.veltanex.veltanex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.fragment.FirstFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 更多闲置 on 首页 → the goods list, its type and area filters, and an item's detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
    }

    @Test
    public void moreGoodsOnTheHomeListsTheItemsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstFragment home = null;
        // The home fragment is found by type among those the manager holds; if none matched, home
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FirstFragment) home = (FirstFragment) f;
        home.getView().findViewById(R.id.tv_moreGoods).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());

        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, started).setup().get();
        waitTitles(goods, "根管锉一套", "光固化灯", "二手牙椅（九成新）");
        // texts() gathers visible TextViews in tree order, so index 1 is the second visible text
        // of the second row, expected to be its price.
        assertEquals("¥350", texts(row(goods, 1)).get(1));
        row(goods, 1).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is 光固化灯, whose seeded goodsId is 2.
        assertEquals("2", detail.getStringExtra("goodsId"));
    }

    @Test
    public void typeAndAreaFiltersNarrowTheList() throws Exception {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        waitTitles(goods, "根管锉一套", "光固化灯", "二手牙椅（九成新）");

        // Each filter choice reloads the list, so the type picker is reopened for the next choice.
        openTypes(goods);
        pick(0);                                   // 诊疗设备
        waitTitles(goods, "二手牙椅（九成新）");

        openTypes(goods);
        pick(2);                                   // 耗材: 根管锉 in 徐汇区
        waitTitles(goods, "根管锉一套");
        // The area filter applies on top of the chosen 耗材 type. The only 耗材 item is in 徐汇区, so
        // choosing 浦东新区 empties the list, which waitTitles with no titles expects.
        goods.findViewById(R.id.ll_place).performClick();
        waitDialog();
        pick(0);                                   // 上海 上海市 浦东新区
        waitTitles(goods);
    }

    private static View row(GoodsActivity goods, int i) {
        // The i-th laid-out child; it matches adapter position i only while the list is not
        // scrolled.
        return ((ViewGroup) goods.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    private static void waitTitles(final GoodsActivity goods, final String... titles) throws Exception {
        Wait.until("the list to read " + String.join(", ", titles), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup list = goods.findViewById(R.id.recycler_view);
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                    if (title != null) shown.add(title.getText().toString());
                }
                // Order and count must match exactly; children without a tv_title, such as a
                // footer, are skipped.
                return shown.equals(java.util.Arrays.asList(titles));
            }
        });
    }

    /** Opens the type picker once the types have come: they load beside the list and may come after it, so tap again. */
    private static void openTypes(final GoodsActivity goods) throws Exception {
        Wait.until("the goods types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A dialog left open by an earlier poll is dismissed, so each poll opens a fresh
                // picker.
                Dialog open = ShadowDialog.getLatestDialog();
                if (open != null && open.isShowing()) open.dismiss();
                goods.findViewById(R.id.ll_type).performClick();
                List<NumberPicker> wheels = pickers(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                // Ready once the last wheel has more than one value; a maximum of 0 means the
                // types had not arrived when this dialog was built.
                return !wheels.isEmpty() && wheels.get(wheels.size() - 1).getMaxValue() > 0;
            }
        });
    }

    private static void waitDialog() throws Exception {
        Wait.until("the area picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only checks that the latest dialog holds at least one wheel.
                return ShadowDialog.getLatestDialog() != null && !pickers(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty();
            }
        });
    }

    /** Sets the last wheel of the open picker to index and confirms. */
    private static void pick(int index) {
        // Idles before the read so work posted by opening the dialog has run, and again after the
        // confirm so the reload it triggers starts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = pickers(d.getWindow().getDecorView());
        // Only the last wheel is set, so earlier wheels keep their current values; for the area
        // picker, index 0 picks from what those wheels show (上海 上海市 here).
        wheels.get(wheels.size() - 1).setValue(index);
        click(d.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in tree order, so the last element of the list is the wheel that pick sets.
     */
    private static List<NumberPicker> pickers(View v) {
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static boolean click(View v, String text) {
        // Returns performClick's result. When that result is false, the search goes on to later
        // views, and the method returns false if no view takes the click.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden TextViews are skipped, so list positions count only visible text.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
