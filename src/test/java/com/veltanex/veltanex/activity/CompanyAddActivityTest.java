/*
 * Exercises the organisation form screens against the stub server: creating an organisation,
 * editing one with no welfare, removing a picture on a job's organisation screen, and sending the
 * certification. The crop and image-picker screens are never opened. Instead, each test calls
 * onActivityResult directly with what those screens would return, pointing at temporary PNG files
 * made by png(). Each test then taps submit, waits for the screen to finish and reads the row back
 * from the store to see what the app sent. setUp signs in user 3; the picture-deletion test
 * switches to user 1.
 */
package com.veltanex.veltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.jaltalia.lya.Wait;
import com.jaltalia.server.StubServer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.veltanex.veltanex.activity.JobDetails2ActivityTest.tap;
import static com.veltanex.veltanex.activity.PublishJob2ActivityTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding an organisation (logo, area, welfare, text, pictures) and asking for its certification with the licence. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAddActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        server.reset();
        // The token is issued by the server's own store, so the screens' requests are accepted as
        // user "3".
        SPUtils.putToken(server.store().issueToken("3"));
        SPUtils.putUserID("3");
    }

    @Test
    public void addingAnOrganisationStoresItUncertified() throws Exception {
        // organizeId "0" is passed rather than the id of an existing row; the saved row is later
        // looked up under "3".
        final CompanyAddActivity add = Robolectric.buildActivity(CompanyAddActivity.class,
                new Intent().putExtra("organizeId", "0")).setup().get();
        ((EditText) add.findViewById(R.id.et_companyName)).setText("张氏义齿工作室");
        ((EditText) add.findViewById(R.id.et_address)).setText("南京路1号");
        ((EditText) add.findViewById(R.id.et_content)).setText("义齿加工。");
        // One temporary PNG serves both as the cropped logo and as the single picked picture.
        File picture = png();
        // The cropped logo and the picked pictures come back as the crop and picker screens answer.
        add.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        // The logo counts as loaded only once the ImageView holds a BitmapDrawable, meaning the
        // file was decoded and set.
        Wait.until("logo", () -> ((ImageView) add.findViewById(R.id.company_logo)).getDrawable() instanceof BitmapDrawable);
        // The area is set through the shared choose helper, with iv_selectCity tapped to open the
        // selector and index 0 chosen.
        choose(() -> tap(add, R.id.iv_selectCity), 0);
        tap(add, R.id.iv_selectWelfare);
        // The welfare choices live in the latest popup window, not in the activity's own views.
        View welfare = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Four choices must be laid out before one is clicked. The child at index 1 is the one
        // later stored as welfare ["2"].
        Wait.until("welfare choices", () -> ((ViewGroup) welfare.findViewById(R.id.flexbox)).getChildCount() == 4);
        ((ViewGroup) welfare.findViewById(R.id.flexbox)).getChildAt(1).performClick();
        welfare.findViewById(R.id.btnSubmit).performClick();
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // The picker result carries a list with one ImageItem whose path is the temporary PNG.
        add.onActivityResult(CompanyAddActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
        // Running the main looper's queued tasks lets the picked picture reach the form before
        // submit is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tap(add, R.id.tv_submit);
        // The screen finishes after a successful save, so isFinishing marks the point where the
        // store can be read.
        Wait.until("saved", add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> org = server.store().find("organizes", "3");
        assertEquals("3", org.get("user_id"));
        assertEquals("张氏义齿工作室", org.get("company_name"));
        // A newly added organisation is stored with is_auth "0", meaning not yet certified.
        assertEquals("0", org.get("is_auth"));
        assertEquals(Arrays.asList("2"), org.get("welfare"));
        assertEquals(1, ((List<?>) org.get("img_list")).size());
        // The logo is stored as a URL under the server's uploads path, showing the file was
        // uploaded rather than sent as a local path.
        assertTrue(String.valueOf(org.get("company_logo")).startsWith(server.baseUrl() + "uploads/"));
    }

    @Test
    public void editingAnOrganisationWithoutWelfareShowsItsDetails() throws Exception {
        // Organisation "2" is changed in the store before the screen is built: user 3 becomes its
        // owner and its welfare list is empty. This covers the case of details that have no
        // welfare.
        Map<String, Object> org = server.store().find("organizes", "2");
        org.put("user_id", "3");
        org.put("welfare", new ArrayList<>());
        final CompanyAddActivity edit = Robolectric.buildActivity(CompanyAddActivity.class,
                new Intent().putExtra("organizeId", "2")).setup().get();
        final EditText name = (EditText) edit.findViewById(R.id.et_companyName);
        // The name field fills only after the details answer, so the test waits for any text
        // before comparing it with the stored name.
        Wait.until("details", () -> name.getText().length() > 0);
        assertEquals(org.get("company_name"), name.getText().toString());
    }

    @Test
    public void aPictureDeletedFromTheJobsOrganisationIsNotSent() throws Exception {
        // This test runs as user 1, replacing the user set in setUp.
        SPUtils.putToken(server.store().issueToken("1"));
        SPUtils.putUserID("1");
        final MyCompanyAuthedActivity mine = Robolectric.buildActivity(MyCompanyAuthedActivity.class,
                new Intent().putExtra("recruitId", "2")).setup().get();
        Wait.until("details", () -> ((EditText) mine.findViewById(R.id.et_companyName)).getText().length() > 0);
        File picture = png();
        mine.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        Wait.until("logo", () -> ((ImageView) mine.findViewById(R.id.company_logo)).getDrawable() instanceof BitmapDrawable);
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two pictures are picked, each with its own temporary file.
        for (int i = 0; i < 2; i++) {
            picked.add(new ImageItem());
            picked.get(i).path = png().getPath();
        }
        mine.onActivityResult(MyCompanyAuthedActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The loading dialog covers the screen while the pictures are compressed.
        Thread.sleep(300);
        // The pause comes first so this check does not run before the loading dialog has been
        // shown.
        Wait.until("pictures compressed", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_delete).performClick();

        tap(mine, R.id.tv_submit);
        Wait.until("saved", mine::isFinishing);
        // Two pictures picked and the first row deleted leaves one entry in the recruit's
        // img_list.
        assertEquals(1, ((List<?>) server.store().find("recruits", "2").get("img_list")).size());
    }

    @Test
    public void certifyingSendsTheLicenceAndTheOrganisationIsThenUnderReview() throws Exception {
        // The PNG bytes are stored as an upload, and the same URL is used as logo, licence and
        // only picture. This gives the certification screen real images to load.
        String image = server.uploadUrl(server.store().saveUpload(Files.readAllBytes(png().toPath())));
        Map<String, Object> org = server.store().find("organizes", "2");
        org.put("user_id", "3");
        org.put("is_auth", "0");
        org.put("company_logo", image);
        org.put("license_img", image);
        org.put("img_list", new ArrayList<>(Arrays.asList(image)));

        final CompanyAuthingActivity auth = Robolectric.buildActivity(CompanyAuthingActivity.class,
                new Intent().putExtra("organizeId", "2")).setup().get();
        // Both the licence and the logo must be decoded into BitmapDrawables before submitting, so
        // the send includes them.
        Wait.until("licence", () -> ((ImageView) auth.findViewById(R.id.iv_license)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) auth.findViewById(R.id.iv_logo)).getDrawable() instanceof BitmapDrawable);
        tap(auth, R.id.tv_submit);
        Wait.until("sent", auth::isFinishing);
        // After sending, the store marks the organisation "1", under review, and its license_img
        // differs from the image seeded above.
        assertEquals("1", org.get("is_auth"));
        assertTrue(!image.equals(org.get("license_img")));
    }

    /**
     * Each call writes a new 40×40 RGB image, with every pixel left at its default, as a PNG to a
     * fresh temporary file.
     */
    private static File png() throws Exception {
        File f = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}
