/*
 * Signs in as user 1 and adds three collect rows with distinct type codes: a new training, post 2
 * and goods 3. It checks that each collection tab lists its item and that a post row opens its
 * detail with the post id as extra. It also checks the praise screen. waitShows and shows are
 * public because other tests import them to search a view tree for a text.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.veltanex.veltanex.activity.MyPraiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 收藏 (and 我的点赞) as user 1 of the seed, who collected post 2 and goods 3. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        SPUtils.putUserID("1");
        // The user id and the issued token both name user 1, so the collects inserted below belong
        // to the signed-in user.
        SPUtils.putToken(server.store().issueToken("1"));
    }

    @Test
    public void eachTabListsWhatICollectedAndOpensItsDetail() throws Exception {
        Map<String, Object> train = server.store().insert("trains", row("user_id", "2", "title", "显微根管治疗培训",
                "poster", "", "begin_time_ext", "2025-07-01", "area", "上海", "fee", "0"));
        // Type "3" is paired with the new training's generated id; the test expects it on the
        // second tab.
        server.store().insert("collects", row("user_id", "1", "type", "3", "relation_id", train.get("id")));
        server.store().insert("collects", row("user_id", "1", "type", "5", "relation_id", "2"));
        server.store().insert("collects", row("user_id", "1", "type", "2", "relation_id", "3"));
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ViewPager pager = collection.findViewById(R.id.viewPager);

        View posts = collection.fragments.get(0).getView();
        waitShows(posts, "分享一套诊室消毒流程，欢迎补充");
        waitShows(collection.fragments.get(1).getView(), "显微根管治疗培训");
        // The pager is moved to page 3 before its fragment's view is searched for the goods title.
        pager.setCurrentItem(3);
        waitShows(collection.fragments.get(3).getView(), "根管锉一套");

        ViewGroup list = posts.findViewById(R.id.recycleView);
        // The first child of the posts tab's list is the collected post; clicking it only records
        // a start intent, which is read next.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(collection).getNextStartedActivity();
        assertEquals(TzDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra carries the post id as the string "2".
        assertEquals("2", detail.getStringExtra("wdListDataBean"));

        MyPraiseActivity praise = Robolectric.buildActivity(MyPraiseActivity.class).setup().get();
        waitShows(praise.findViewById(R.id.vp), "分享一套诊室消毒流程，欢迎补充");
    }


    /**
     * Polls shows until the text appears anywhere under view; the text also serves as the wait's
     * label.
     */
    public static void waitShows(final View view, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(view, text);
            }
        });
    }

    /**
     * Depth-first search over the view tree. Only an exact match of a TextView's whole text
     * counts, so "根管锉" would not match "根管锉一套". Only attached children are visited, so list rows
     * not yet bound are not found, and a view that is neither TextView nor ViewGroup yields false.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
