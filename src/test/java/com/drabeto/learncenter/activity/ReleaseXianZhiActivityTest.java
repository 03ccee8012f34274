/*
 * Robolectric tests publish a second-hand goods item against the stub server as user "1", then
 * read the stored row and the uploaded image. The main test enters from the home fragment's popup
 * and fills title and content. It then sets the type through chooseType, the prices through the
 * price popup, the area through the picker dialog and confirm, and the photo through pickPhoto.
 * After submitting it polls until the screen finishes, checks the "goods" row and decodes the
 * uploaded bytes. Finally it opens GoodsActivity and waits for the item to head the list. The
 * second test checks that a missing type is refused and the table keeps its size after reset.
 */
package com.drabeto.learncenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.GoodsActivity;
import com.veltanex.veltanex.activity.MainActivity;
import com.veltanex.veltanex.fragment.FirstFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页 发布 → 闲置: a goods item with its type, price, area and photo, then on the goods list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseXianZhiActivityTest {
    /**
     * Reset in setUp so each test sees the same seeded "goods" table.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.first(false);
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
    }

    @Test
    public void publishFromTheHomeShowsTheItemInTheGoodsList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FirstFragment is found among the fragments the manager holds; its iv_fabu opens the
        // popup whose tv_xzwp entry starts the release screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) f.getView().findViewById(R.id.iv_fabu).performClick();
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xzwp).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        final ReleaseXianZhiActivity a = Robolectric.buildActivity(ReleaseXianZhiActivity.class, started).setup().get();

        a.etTitle.setText("超声洁牙机");
        a.etContent.setText("用了半年，配件齐全。");
        // Index 1 is the second row of the type list; chooseType asserts it is named 小型器械, and the
        // row later stores type "2".
        chooseType(a, 1);                          // 小型器械
        a.findViewById(R.id.price).performClick();
        a.prince.setText("1500");
        a.oldPrice.setText("3200");
        // The price popup is closed in code rather than through a button; the stored price "1500"
        // is checked afterwards.
        a.lPopWindow.dismiss();
        shadowOf(Looper.getMainLooper()).idle();   // the screen's taps are let through one a frame
        // yibaocun opens the area dialog, which may show later, so the wait looks for any
        // NumberPicker in its view tree.
        a.findViewById(R.id.yibaocun).performClick();
        Wait.until("the area picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && hasWheel(d.getWindow().getDecorView());
            }
        });
        // confirm accepts the wheels' default values; the stored location_id "3" follows from that
        // choice.
        confirm(ShadowDialog.getLatestDialog());   // 上海 上海市 浦东新区
        pickPhoto(a, photo(a));
        a.findViewById(R.id.submit).performClick();
        Wait.until("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });

        List<Map<String, Object>> goods = server.store().where("goods", "title", "超声洁牙机");
        Map<String, Object> row = goods.get(0);
        assertEquals("1", row.get("user_id"));
        assertEquals("2", row.get("type"));
        assertEquals("3", row.get("location_id"));
        assertEquals("1500", row.get("price"));
        // main_img ends in /uploads/<digits>.jpg, and the regex keeps the digits, so
        // ".../uploads/17.jpg" yields "17"; a value that does not match is left whole.
        String id = String.valueOf(row.get("main_img")).replaceAll(".*/uploads/(\\d+)\\.jpg$", "$1");
        byte[] jpeg = server.store().upload(id);
        // decodeByteArray returns null for bytes that are not an image, so a non-null result
        // proves the JPEG arrived intact.
        assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length) != null);

        final GoodsActivity list = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        Wait.until("the new item first in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup rows = list.findViewById(R.id.recycler_view);
                // An empty list yields null, so the wait keeps polling until the server's rows are
                // bound.
                TextView title = rows.getChildCount() == 0 ? null : (TextView) rows.getChildAt(0).findViewById(R.id.tv_title);
                return title != null && title.getText().toString().equals("超声洁牙机");
            }
        });
    }

    @Test
    public void withoutATypeNothingIsSent() throws Exception {
        ReleaseXianZhiActivity a = Robolectric.buildActivity(ReleaseXianZhiActivity.class).setup().get();
        a.etTitle.setText("超声洁牙机");
        a.etContent.setText("用了半年，配件齐全。");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // The pause and idle give a request sent by mistake time to finish before the table is
        // counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // Three is the size of "goods" after reset, so nothing was added.
        assertEquals(3, server.store().table("goods").size());
    }

    /** Opens the type list, waits for goods/typeLists, taps the row and confirms. */
    private static void chooseType(ReleaseXianZhiActivity a, int index) throws Exception {
        a.findViewById(R.id.choose_type).performClick();
        final RecyclerView types = a.popupWindowGoodsType.getContentView().findViewById(R.id.recycleView);
        Wait.until("the goods types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one child ensures the row at index 1 exists before it is tapped.
                return types.getChildCount() > 1;
            }
        });
        types.getChildAt(index).performClick();
        a.popupWindowGoodsType.getContentView().findViewById(R.id.confrim).performClick();
        assertEquals("小型器械", a.typeName.getText().toString());
    }

    /**
     * Depth-first search of the view tree, returning true at the first NumberPicker found.
     */
    private static boolean hasWheel(View v) {
        if (v instanceof NumberPicker) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasWheel(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static void confirm(Dialog d) {
        // Decor view → content → its first child → that child's first child is taken as the
        // dialog's button bar.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) d.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The bar's last child is tapped as the confirm button.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    /** Taps the add item, chooses the album and answers the picker with the file. */
    private static void pickPhoto(ReleaseXianZhiActivity a, File file) {
        // Position 0 of the photo list is the add item; child 1 of the cut-pic popup is the album
        // choice.
        a.recycleView.getLayoutManager().findViewByPosition(0).findViewById(R.id.pic).performClick();
        ((ViewGroup) a.popupWindowCutPic.getContentView()).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(a);
        // The intent captured from startActivityForResult is answered with RESULT_OK and the
        // file's Uri, as a picker would.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo(Activity a) throws Exception {
        // A decodable 64×48 green JPEG written to the activity's cache directory.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = File.createTempFile("photo", ".jpg", a.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
