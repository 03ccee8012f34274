/*
 * Tests the member screens against the stub server: adding, listing, opening and deleting a
 * project, reordering projects by drag, publishing a recorded video, and syncing project
 * templates. setUp signs in a new user and inserts a membership row for them, so each test starts
 * as a member. The refused-sync test then signs in a user without one. Template sync always goes
 * through EasyTalkModuleActActivity: sync types a code and confirms it, syncSystem confirms the
 * system template, and syncSystemTemplate also checks that three projects were copied. holds
 * searches a view tree for an exact text and is how the tests wait for list rows.
 */
package com.veltanex.veltanex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltalia.lya.R;
import com.jaltalia.lya.Screen;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.Store;
import com.jaltalia.server.StubServer;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.jaltalia.lya.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 易沟通 as a member (the store says so, from this test only): projects, videos and templates. */
@RunWith(RobolectricTestRunner.class)
public class EasyTalkActivityTest {
    private StubServer server;
    /**
     * Id of the member signed in by setUp. The store queries filter projects and videos by it even
     * after another user signs in.
     */
    private String userId;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        userId = signInMember("孙医生");
    }

    @Test
    public void addProjectThenOpenAndDeleteIt() throws Exception {
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // later to reload.
        ActivityController<EasyTalkActivity> list = Robolectric.buildActivity(EasyTalkActivity.class, classify("2")).setup();
        list.get().findViewById(R.id.tv_right).performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        final EasyTalkAddActivity add = Robolectric.buildActivity(EasyTalkAddActivity.class, addIntent).setup().get();
        // Submitting the empty form must stop at the validation toast.
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());

        // The form fields are set through the activity's own fields rather than by view id.
        add.et_proName.setText("即刻种植");
        add.et_feature.setText("拔牙当天种植");
        add.et_selectNum.setText("12");
        add.et_confrimTime.setText("24");
        add.et_extraNum.setText("300");
        add.et_desc.setText("适合前牙");
        // Tapping add creates an option row. Idling lets it be laid out, so getChildAt(0) finds
        // it.
        add.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View option = add.goodsRecycleView.getChildAt(0);
        ((EditText) option.findViewById(R.id.et_option)).setText("单颗");
        ((EditText) option.findViewById(R.id.et_money)).setText("9900");
        add.findViewById(R.id.tv_right).performClick();
        Wait.until("project saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // The first project stored for this user is the one just saved.
        Map<String, Object> saved = server.store().where("ygt_goods", "user_id", userId).get(0);
        assertEquals("即刻种植", saved.get("name"));
        // The option's money is stored as the string "9900", as typed.
        assertEquals("9900", ((Map<?, ?>) ((List<?>) saved.get("options")).get(0)).get("money"));

        // Pausing and resuming the list makes it reload, and the wait then expects the new project
        // among its rows.
        list.pause().resume();
        final RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        Wait.until("project listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return holds(rows, "即刻种植");
            }
        });
        // The detail screen is started by hand with the saved project's id and classify "2".
        Intent detailIntent = new Intent().putExtra("goodsId", Store.str(saved, "id")).putExtra("classifyId", "2");
        final EasyTalkDetailsActivity detail = Robolectric.buildActivity(EasyTalkDetailsActivity.class, detailIntent).setup().get();
        Wait.until("detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "即刻种植".contentEquals(((TextView) detail.findViewById(R.id.title_name)).getText());
            }
        });
        detail.findViewById(R.id.iv_delete).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Wait.until("deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        // After deletion, no project is left for this user.
        assertTrue(server.store().where("ygt_goods", "user_id", userId).isEmpty());
    }

    @Test
    public void draggingARowStoresTheNewOrder() throws Exception {
        // The system template is copied in first, so this user has projects to reorder.
        syncSystemTemplate();
        EasyTalkActivity list = Robolectric.buildActivity(EasyTalkActivity.class, classify("1")).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        Wait.until("projects", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return holds(rows, "显微根管治疗") && holds(rows, "常规根管治疗");
            }
        });
        // Moves the row at position 1 onto position 0. Its stored seque becomes "0" and the row it
        // displaced becomes "1".
        list.mItemMoveListener.onItemMove(rows.getChildViewHolder(rows.getChildAt(1)), rows.getChildViewHolder(rows.getChildAt(0)));
        Wait.until("order stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Store.str(mine("常规根管治疗"), "seque").equals("0");
            }
        });
        assertEquals("1", Store.str(mine("显微根管治疗"), "seque"));
    }

    @Test
    public void recordedVideoIsPublishedAndListed() throws Exception {
        // Granting CAMERA up front lets the recorder go straight to the capture intent the next
        // lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EasyTalkVideoListActivity videos = Robolectric.buildActivity(EasyTalkVideoListActivity.class, classify("1")).setup().get();
        videos.findViewById(R.id.tv_right).performClick();
        Intent record = shadowOf(videos).getNextStartedActivity();
        VideoRecodeActivity recorder = Robolectric.buildActivity(VideoRecodeActivity.class, record).setup().get();
        Intent camera = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // A 12-byte file in the app's movies folder serves as the recorded clip; its size is
        // checked again after upload.
        File clip = new File(recorder.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // Delivering RESULT_OK for the capture request makes the recorder start the publish
        // screen.
        shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, new Intent());
        final PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class,
                shadowOf(recorder).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("术前沟通");
        publish.findViewById(R.id.tv_fabu).performClick();
        Wait.until("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });

        // A new list screen is built, so its rows come from a fresh request.
        EasyTalkVideoListActivity again = Robolectric.buildActivity(EasyTalkVideoListActivity.class, classify("1")).setup().get();
        final RecyclerView rows = again.findViewById(R.id.recycler_view);
        Wait.until("system video and mine", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return holds(rows, "根管治疗全过程") && holds(rows, "术前沟通");
            }
        });
        Map<String, Object> mine = server.store().where("ygt_videos", "user_id", userId).get(0);
        assertEquals("术前沟通", mine.get("title"));
        // The upload name is cut from the stored site URL. For example, ".../uploads/abc.jpg"
        // gives "abc".
        String upload = Store.str(mine, "site").replaceAll(".*/uploads/(\\w+)\\.jpg$", "$1");
        // 12 matches the bytes written to the clip, showing the file itself was uploaded.
        assertEquals(12, server.store().upload(upload).length);
    }

    @Test
    public void anotherMembersTemplateReplacesMyProjectsAndAWrongCodeIsRefused() throws Exception {
        syncSystemTemplate();
        final EasyTalkModuleCodeActivity codeScreen = Robolectric.buildActivity(EasyTalkModuleCodeActivity.class).setup().get();
        final TextView code = codeScreen.findViewById(R.id.tv_mouldCode);
        Wait.until("my code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The user's own template code is read once it shows six characters.
                return code.getText().length() == 6;
            }
        });

        // A second member signs in. userId still names the first, whose code is synced below.
        String other = signInMember("钱医生");
        // The second member gets an old project, which a refused sync must leave alone and a good
        // sync must replace.
        server.store().insert("ygt_goods", row("user_id", other, "classify_id", "3", "name", "旧项目", "options", new java.util.ArrayList<>(), "case", new java.util.ArrayList<>()));
        EasyTalkModuleActActivity wrong = sync("ZZZZZZ");
        Wait.until("wrong code refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("模板码不存在");
            }
        });
        // A wrong code keeps the screen open.
        assertFalse(wrong.isFinishing());
        assertEquals("旧项目", server.store().where("ygt_goods", "user_id", other).get(0).get("name"));

        sync(code.getText().toString());
        Wait.until("synced", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("同步成功");
            }
        });
        // After syncing, the second member has as many projects as the first, and the old one is
        // gone.
        List<Map<String, Object>> copied = server.store().where("ygt_goods", "user_id", other);
        assertEquals(server.store().where("ygt_goods", "user_id", userId).size(), copied.size());
        for (Map<String, Object> g : copied) assertFalse("旧项目".equals(g.get("name")));
    }

    private EasyTalkModuleActActivity sync(String code) {
        // Types the code, taps submit and confirms the latest dialog. It returns without waiting,
        // so callers wait for the toast or for the screen to finish.
        EasyTalkModuleActActivity act = Robolectric.buildActivity(EasyTalkModuleActActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_mouldCode)).setText(code);
        act.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((RxDialogSureCancel) confirm).getSureView().performClick();
        return act;
    }

    @Test
    public void aRefusedSystemSyncKeepsTheScreenOpen() throws Exception {
        // This user has no membership row, so the system sync is refused.
        Screen.signIn(server, "周医生");
        final EasyTalkModuleActActivity act = syncSystem();
        Wait.until("refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("请先开通易沟通");
            }
        });
        assertFalse(act.isFinishing());
    }

    /** 同步系统模板, as the sync dialog's reset opens it: the system's projects become mine. */
    private void syncSystemTemplate() throws Exception {
        // The screen finishes once the copy succeeds.
        final EasyTalkModuleActActivity act = syncSystem();
        Wait.until("system template", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return act.isFinishing();
            }
        });
        // The system template holds three projects, and all are copied to this user.
        assertEquals(3, server.store().where("ygt_goods", "user_id", userId).size());
    }

    /** Opens 同步系统模板 and confirms it. */
    private static EasyTalkModuleActActivity syncSystem() {
        // The isSys extra selects the system template, so no code is typed.
        EasyTalkModuleActActivity act = Robolectric.buildActivity(EasyTalkModuleActActivity.class,
                new Intent().putExtra("isSys", true)).setup().get();
        act.findViewById(R.id.tv_submit).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        return act;
    }

    /** Whether a TextView under view reads text. */
    private static boolean holds(View view, String text) {
        // Matches the whole text exactly. EditText and Button are TextView subclasses, so they
        // match too.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            // Searches children depth-first and stops at the first match.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first of this user's projects with the given name and throws AssertionError when
     * there is none.
     */
    private Map<String, Object> mine(String name) {
        for (Map<String, Object> g : server.store().where("ygt_goods", "user_id", userId)) {
            if (name.equals(g.get("name"))) return g;
        }
        throw new AssertionError("no project " + name);
    }

    /** Signs a new user in and marks them a member by writing the store (test code only). */
    private String signInMember(String nick) {
        String id = Screen.signIn(server, nick);
        // The membership row is of type "buy", and its end day lies far ahead so it stays valid
        // during the test.
        server.store().insert("ygt_members", row("user_id", id, "type", "buy", "buy_day", "2026-01-01", "end_day", "2099-12-31"));
        return id;
    }

    private static Intent classify(String id) {
        // Screens receive the category through the classifyId extra.
        return new Intent().putExtra("classifyId", id);
    }

}
