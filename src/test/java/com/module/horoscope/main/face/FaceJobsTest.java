/*
 * Runs the face cards end to end. cameraSees writes a PNG whose path is handed to CameraView
 * through a system property, and photoFor waits for the camera page, taps the shutter and then the
 * preview's confirm. Each test then waits for its card's result page. The aging, gender and
 * past-life cards go through ChooseEthnicityDelegate first, while the smile, charm and no-face
 * tests check their own pages. Camera and storage permissions are granted before each test, and
 * pages and the picture property are cleared after it.
 */
package com.module.horoscope.main.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.camera.base.PreviewDelegate;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.charmcheck.CharmCheckResultDelegate;
import com.module.horoscope.main.pastpresent.PastPresentResultDelegate;
import com.module.horoscope.main.smilescore.SmileScoreResultDelegate;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;
import unnamed.FaceScanDelegate;
import unnamed.SmileModule;

/** Face cards: photo from the stand-in camera -> preview -> detection -> result (J7-J11); the smile card from the launcher. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @Before
    public void grantCamera() {
        // Granted for the application before each test, so the camera page finds these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        PageHost.closeAll();
        // Otherwise this test's picture would be handed to the next test's camera.
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    /** The camera's next picture: a dark oval face on a light ground, or the ground only. */
    private static void cameraSees(boolean face) throws Exception {
        // 480 by 640 px on a light ground, RGB(225, 225, 215); with a face, a brown oval spanning
        // x 120 to 360 and y 140 to 480, that is 240 by 340 px centred at (240, 310).
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(225, 225, 215));
        if (face) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(150, 100, 80));
            new Canvas(picture).drawOval(new RectF(120, 140, 360, 480), paint);
        }
        // The same file in the app's cache dir, overwritten by each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getAbsolutePath());
    }

    /** The card's camera page (opened in the app); the shutter takes the picture, the preview's tick sends it on. */
    private static <A extends FragmentActivity> A photoFor(final A app) throws Exception {
        // Waits for the camera layout, then for the CameraView to be open, before the shutter is
        // tapped.
        assertTrue(PageHost.idleUntil(() -> app.findViewById(R.id.base_camera_layout) != null));
        assertTrue(PageHost.idleUntil(() -> ((CameraView) app.findViewById(R.id.camera_view)).isOpened()));
        PageHost.reads(app.findViewById(R.id.base_privacy_tv));
        PageHost.tap(() -> app.findViewById(R.id.operate_take_iv));
        // The supplier yields null while PreviewDelegate is not there yet, rather than throwing on
        // a missing page.
        PageHost.tap(() -> PageHost.page(app, PreviewDelegate.class) == null ? null
                : PageHost.page(app, PreviewDelegate.class).getView().findViewById(R.id.preview_confirm_iv));
        // Returns the same activity typed as given, so calls chain, e.g.
        // photoFor(PageHost.open(...)) stays a PageHost.
        return app;
    }

    /** From the launcher: splash, the paywall (closed), the features tab's smile card, its camera, the result. */
    @Test
    public void smileCardFromTheLauncherScoresTheFace() throws Exception {
        cameraSees(true);
        final FragmentActivity app = photoFor(PageHost.launch(R.id.function_smile_score_layout));
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, SmileScoreResultDelegate.class) != null
                && PageHost.page(app, SmileScoreResultDelegate.class).getView() != null));
        View result = PageHost.page(app, SmileScoreResultDelegate.class).getView();
        // Three seconds for the result page to fill in before its texts are read.
        PageHost.idle(3000);
        PageHost.onScreen(result.findViewById(R.id.smile_result_desc));
        PageHost.onScreen(result.findViewById(R.id.score_num2));
        String desc = ((AppCompatTextView) result.findViewById(R.id.smile_result_desc)).getText().toString();
        // The description must be one of the smile_desc1 array's strings; the text is the failure
        // message.
        assertTrue(desc, Arrays.asList(app.getResources().getStringArray(R.array.smile_desc1)).contains(desc));
        int total = Integer.parseInt(((AppCompatTextView) result.findViewById(R.id.score_num2)).getText().toString());
        // The total shown is between 5 and 10 inclusive.
        assertTrue(String.valueOf(total), total >= 5 && total <= 10);
    }

    /** The charm card's score on its result page, then shared as a picture through the system's chooser. */
    @Test
    public void charmCardShowsTheCharmScoreAndSharesIt() throws Exception {
        cameraSees(true);
        final FragmentActivity app = photoFor(PageHost.launch(R.id.function_charm_check_layout));
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, CharmCheckResultDelegate.class) != null
                && PageHost.page(app, CharmCheckResultDelegate.class).getView() != null));
        PageHost.idle(1000);
        // The charm score kept in BeautyScoreStore must be at least 50.
        assertTrue(unnamed.BeautyScoreStore.getInstance().getCharmCheckResultScore() >= 50f);
        View result = PageHost.page(app, CharmCheckResultDelegate.class).getView();
        PageHost.onScreen(result.findViewById(R.id.charm_check_result_img));
        PageHost.onScreen(result.findViewById(R.id.CharmingScore));

        PageHost.tap(() -> result.findViewById(R.id.charm_check_share_btn));
        PageHost.assertSharedAsPicture(app);
    }

    @Test
    public void noFaceShowsTheRetryWhichGoesBackToTheCamera() throws Exception {
        cameraSees(false);
        // Opens the camera page directly with a SmileModule instead of from the launcher.
        final PageHost host = photoFor(PageHost.open(FaceCameraDelegate.newInstance(new SmileModule())));
        // A visible retry button on the detection page is the no-face outcome.
        assertTrue(PageHost.idleUntil(() -> host.page(FaceDetectDelegate.class) != null
                && host.page(FaceDetectDelegate.class).getView() != null
                && host.page(FaceDetectDelegate.class).getView()
                        .findViewById(R.id.face_detect_no_face_retry_btn).getVisibility() == View.VISIBLE));
        // No result page was opened for the faceless picture.
        assertNull(host.page(SmileScoreResultDelegate.class));

        PageHost.tap(() -> host.page(FaceDetectDelegate.class).getView().findViewById(R.id.face_detect_no_face_retry_btn));
        // The retry brings the camera page back to the top.
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(host.getSupportFragmentManager())
                instanceof FaceCameraDelegate));
    }

    /** The choice page's toolbar, labels, a row's word and the confirm button read on it. */
    private static void choiceReads(ChooseEthnicityDelegate choose) {
        View page = choose.getView();
        PageHost.readsToolbar(page.findViewById(R.id.choose_eth_toolbar));
        PageHost.reads(page.findViewById(R.id.choose_eth_gender_label));
        PageHost.reads(page.findViewById(R.id.choose_eth_race_label));
        PageHost.reads(((RecyclerView) page.findViewById(R.id.choose_eth_rv)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_ethnicity_tv));
        PageHost.reads(choose.confirmButton);
    }

    /** Aging or gender card up to the result page (female, white). */
    private static TimeMachineDelegate timeMachine(final FragmentActivity app) throws Exception {
        // Shared by the aging and gender cards, whose flows both pass through the chooser to
        // TimeMachineDelegate.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, ChooseEthnicityDelegate.class) != null
                && PageHost.page(app, ChooseEthnicityDelegate.class).getView() != null));
        ChooseEthnicityDelegate choose = PageHost.page(app, ChooseEthnicityDelegate.class);
        // Gender row 0 and race row 0 give the template "female_white", checked below.
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv), 0);
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv), 0);
        // Enabled once both rows are picked.
        assertTrue(choose.confirmButton.isEnabled());
        choiceReads(choose);
        PageHost.tap(() -> choose.confirmButton);

        // Waits until the result page exists and its resultLayout field is set.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TimeMachineDelegate.class) != null
                && PageHost.page(app, TimeMachineDelegate.class).resultLayout != null));
        final TimeMachineDelegate result = PageHost.page(app, TimeMachineDelegate.class);
        assertEquals("female_white", result.templateKey);
        PageHost.reads(result.getView().findViewById(R.id.time_machine_toolbar).findViewById(R.id.toolbar_tv));
        // The rating prompt is answered here, before the result is returned to each caller.
        PageHost.answerRating(4);
        return result;
    }

    private static TimeMachineDelegate agingResult(final FragmentActivity app) throws Exception {
        final TimeMachineDelegate result = timeMachine(app);
        // Waits until the 60-year result bitmap has been made.
        assertTrue(PageHost.idleUntil(() -> result.resultLayout.get60YearResultBitmap() != null));
        PageHost.onScreen(result.getView().findViewById(R.id.time_machine_result_img));
        return result;
    }

    @Test
    public void genderCardSwapsTheGender() throws Exception {
        cameraSees(true);
        final TimeMachineDelegate result = timeMachine(photoFor(PageHost.launch(R.id.function_gender_switch_layout)));
        // The gender card uses the same TimeMachineDelegate, set apart by switchType
        // "GENDER_SWITCH".
        assertEquals("GENDER_SWITCH", result.switchType);
        assertTrue(PageHost.idleUntil(() -> result.resultLayout.getGenderSwitchResultBitmap() != null));
        PageHost.onScreen(result.getView().findViewById(R.id.time_machine_result_img));
    }

    @Test
    public void agingCardMergesTheFaceAndSavesItForSharing() throws Exception {
        cameraSees(true);
        // One app on the device takes shared pictures.
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.photos";
        gallery.activityInfo.name = "com.example.photos.Share";
        gallery.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        gallery.activityInfo.applicationInfo.packageName = "com.example.photos";
        gallery.isDefault = true;
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/*").addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, gallery);
        final FragmentActivity app = photoFor(PageHost.launch(R.id.function_face_old_layout));
        TimeMachineDelegate result = agingResult(app);

        // Row 1 of the age list picks the second age before saving.
        PageHost.tapRow((RecyclerView) result.getView().findViewById(R.id.time_machine_age_rv), 1);
        PageHost.tap(() -> result.getView().findViewById(R.id.time_machine_save_tv));
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, com.module.horoscope.main.face.share.ShareDelegate.class) != null
                && PageHost.page(app, com.module.horoscope.main.face.share.ShareDelegate.class).getView() != null));

        // The share page's last target is the system's chooser.
        View share = PageHost.page(app, com.module.horoscope.main.face.share.ShareDelegate.class).getView();
        RecyclerView targets = share.findViewById(R.id.share_app_rv);
        // getItemCount() - 1 is the last row, e.g. 5 targets gives row 4.
        PageHost.tapRow(targets, targets.getAdapter().getItemCount() - 1);
        PageHost.assertSharedAsPicture(app);
    }

    @Test
    public void notSubscribedResultOffersThePaywall() throws Exception {
        cameraSees(true);
        // FaceScanDelegate takes this camera page into the aging flow, so agingResult applies.
        final PageHost host = photoFor(PageHost.open(FaceCameraDelegate.newInstance(new FaceScanDelegate())));
        TimeMachineDelegate result = agingResult(host);

        View getResult = result.getView().findViewById(R.id.face_get_result_btn);
        // Without a subscription the GET button is shown.
        assertEquals(View.VISIBLE, getResult.getVisibility());
        PageHost.tap(() -> getResult);
        // The paywall page is matched by its class's simple name only.
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(host.getSupportFragmentManager())
                .getClass().getSimpleName().equals("SbusDelegate")));
    }

    @Test
    public void pastLifeCardReadsTheLandmarksThenShowsThePastLife() throws Exception {
        cameraSees(true);
        final FragmentActivity app = photoFor(PageHost.launch(R.id.function_face_past_present_layout));
        // The landmark animation runs through the face before the choice of gender and race.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, ChooseEthnicityDelegate.class) != null
                && PageHost.page(app, ChooseEthnicityDelegate.class).getView() != null));
        ChooseEthnicityDelegate choose = PageHost.page(app, ChooseEthnicityDelegate.class);
        // "past_life" tells the chooser which card it serves.
        assertEquals("past_life", choose.switchType);
        // Row 1 in both lists picks the second gender and the second race, unlike the other cards'
        // row 0.
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv), 1);
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv), 1);
        choiceReads(choose);
        PageHost.tap(() -> choose.confirmButton);

        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, PastPresentResultDelegate.class) != null
                && PageHost.page(app, PastPresentResultDelegate.class).getView() != null));
        // The past-life picture is kept in FaceBitmapContainer's result slot.
        assertTrue(FaceBitmapContainer.getInstance().getResultBitmap() != null);
        View result = PageHost.page(app, PastPresentResultDelegate.class).getView();
        PageHost.onScreen(result.findViewById(R.id.past_present_picture));
        PageHost.onScreen(result.findViewById(R.id.name_result));
    }
}
