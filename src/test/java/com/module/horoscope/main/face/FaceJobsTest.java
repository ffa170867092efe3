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
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.camera.CameraLayoutV1;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;
import unnamed.CharmCheckModule;
import unnamed.FaceScanDelegate;
import unnamed.GenderSwitchModule;
import unnamed.PastLifeDelegate;
import unnamed.ResPair;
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

    @After
    public void tearDown() {
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    /** The camera's next picture: a dark oval face on a light ground, or the ground only. */
    private static void cameraSees(boolean face) throws Exception {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(225, 225, 215));
        if (face) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(150, 100, 80));
            new Canvas(picture).drawOval(new RectF(120, 140, 360, 480), paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getAbsolutePath());
    }

    /**
     * Lets the next tap through the app's rapid-click filter, whose last tap time outlives a test
     * while the test clock starts over.
     */
    public static void clockOn() throws Exception {
        java.lang.reflect.Field last = com.module.horoscope.util.AppUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The card's camera page; the shutter takes the picture, the preview's tick sends it on. */
    private static PageHost photoFor(ResPair card) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final PageHost host = PageHost.open(FaceCameraDelegate.newInstance(card));
        final CameraLayoutV1 camera = host.findViewById(R.id.base_camera_layout);
        assertTrue(PageHost.idleUntil(() -> ((CameraView) camera.findViewById(R.id.camera_view)).isOpened()));
        camera.onTakePicture();
        assertTrue(PageHost.idleUntil(() -> host.page(PreviewDelegate.class) != null
                && host.page(PreviewDelegate.class).getView() != null));
        host.page(PreviewDelegate.class).getView().findViewById(R.id.preview_confirm_iv).performClick();
        return host;
    }

    /** From the launcher: splash, the paywall (closed), the features tab's smile card, its camera, the result. */
    @Test
    public void smileCardFromTheLauncherScoresTheFace() throws Exception {
        cameraSees(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final com.module.horoscope.app.MainActivity app = org.robolectric.Robolectric
                .buildActivity(com.module.horoscope.app.MainActivity.class).setup().get();
        final android.support.v4.app.FragmentManager pages = app.getSupportFragmentManager();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(pages) != null
                && SupportHelper.getTopFragment(pages).getClass().getSimpleName().equals("SbusDelegate")
                && ((android.support.v4.app.Fragment) SupportHelper.getTopFragment(pages)).getView() != null));
        clockOn();
        ((android.support.v4.app.Fragment) SupportHelper.getTopFragment(pages)).getView().findViewById(R.id.back).performClick();
        assertTrue(PageHost.idleUntil(() -> app.findViewById(R.id.function_smile_score_layout) != null));
        clockOn();
        app.findViewById(R.id.function_smile_score_layout).performClick();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.findFragment(pages, FaceCameraDelegate.class) != null
                && app.findViewById(R.id.base_camera_layout) != null));
        final CameraLayoutV1 camera = app.findViewById(R.id.base_camera_layout);
        assertTrue(PageHost.idleUntil(() -> ((CameraView) camera.findViewById(R.id.camera_view)).isOpened()));
        camera.onTakePicture();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.findFragment(pages, PreviewDelegate.class) != null
                && SupportHelper.findFragment(pages, PreviewDelegate.class).getView() != null));
        SupportHelper.findFragment(pages, PreviewDelegate.class).getView().findViewById(R.id.preview_confirm_iv).performClick();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.findFragment(pages, SmileScoreResultDelegate.class) != null
                && SupportHelper.findFragment(pages, SmileScoreResultDelegate.class).getView() != null));
        View result = SupportHelper.findFragment(pages, SmileScoreResultDelegate.class).getView();
        PageHost.idle(3000);
        String desc = ((AppCompatTextView) result.findViewById(R.id.smile_result_desc)).getText().toString();
        assertTrue(desc, Arrays.asList(app.getResources().getStringArray(R.array.smile_desc1)).contains(desc));
        int total = Integer.parseInt(((AppCompatTextView) result.findViewById(R.id.score_num2)).getText().toString());
        assertTrue(String.valueOf(total), total >= 5 && total <= 10);
    }

    @Test
    public void charmCardShowsTheCharmScore() throws Exception {
        cameraSees(true);
        final PageHost host = photoFor(new CharmCheckModule());
        assertTrue(PageHost.idleUntil(() -> host.page(CharmCheckResultDelegate.class) != null
                && host.page(CharmCheckResultDelegate.class).getView() != null));
        PageHost.idle(1000);
        assertTrue(unnamed.BeautyScoreStore.getInstance().getCharmCheckResultScore() >= 50f);
    }

    @Test
    public void noFaceShowsTheRetryWhichGoesBackToTheCamera() throws Exception {
        cameraSees(false);
        final PageHost host = photoFor(new SmileModule());
        assertTrue(PageHost.idleUntil(() -> host.page(FaceDetectDelegate.class) != null
                && host.page(FaceDetectDelegate.class).getView() != null
                && host.page(FaceDetectDelegate.class).getView()
                        .findViewById(R.id.face_detect_no_face_retry_btn).getVisibility() == View.VISIBLE));
        assertNull(host.page(SmileScoreResultDelegate.class));

        clockOn();
        host.page(FaceDetectDelegate.class).getView().findViewById(R.id.face_detect_no_face_retry_btn).performClick();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(host.getSupportFragmentManager())
                instanceof FaceCameraDelegate));
    }

    /** Aging or gender card up to the result page (female, white). */
    private static TimeMachineDelegate timeMachine(final PageHost host) throws Exception {
        assertTrue(PageHost.idleUntil(() -> host.page(ChooseEthnicityDelegate.class) != null
                && host.page(ChooseEthnicityDelegate.class).getView() != null));
        ChooseEthnicityDelegate choose = host.page(ChooseEthnicityDelegate.class);
        new EthnicityItemClickListener2(choose).onItemClick(choose.genderAdapter, null, 0);
        new EthnicityItemClickListener(choose).onItemClick(choose.raceAdapter, null, 0);
        assertTrue(choose.confirmButton.isEnabled());
        clockOn();
        choose.confirmButton.performClick();

        assertTrue(PageHost.idleUntil(() -> host.page(TimeMachineDelegate.class) != null
                && host.page(TimeMachineDelegate.class).resultLayout != null));
        final TimeMachineDelegate result = host.page(TimeMachineDelegate.class);
        assertEquals("female_white", result.templateKey);
        return result;
    }

    private static TimeMachineDelegate agingResult(final PageHost host) throws Exception {
        final TimeMachineDelegate result = timeMachine(host);
        assertTrue(PageHost.idleUntil(() -> result.resultLayout.get60YearResultBitmap() != null));
        return result;
    }

    @Test
    public void genderCardSwapsTheGender() throws Exception {
        cameraSees(true);
        final PageHost host = photoFor(new GenderSwitchModule());
        final TimeMachineDelegate result = timeMachine(host);
        assertEquals("GENDER_SWITCH", result.switchType);
        assertTrue(PageHost.idleUntil(() -> result.resultLayout.getGenderSwitchResultBitmap() != null));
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
        final PageHost host = photoFor(new FaceScanDelegate());
        TimeMachineDelegate result = agingResult(host);

        new TimeMachineItemClickListener(result).onItemClick(result.ageAdapter, null, 1);
        clockOn();
        result.getView().findViewById(R.id.time_machine_save_tv).performClick();
        assertTrue(PageHost.idleUntil(() -> host.page(com.module.horoscope.main.face.share.ShareDelegate.class) != null
                && host.page(com.module.horoscope.main.face.share.ShareDelegate.class).getView() != null));
    }

    @Test
    public void notSubscribedResultOffersThePaywall() throws Exception {
        cameraSees(true);
        final PageHost host = photoFor(new FaceScanDelegate());
        TimeMachineDelegate result = agingResult(host);

        View getResult = result.getView().findViewById(R.id.face_get_result_btn);
        assertEquals(View.VISIBLE, getResult.getVisibility());
        clockOn();
        getResult.performClick();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(host.getSupportFragmentManager())
                .getClass().getSimpleName().equals("SbusDelegate")));
    }

    @Test
    public void pastLifeCardReadsTheLandmarksThenShowsThePastLife() throws Exception {
        cameraSees(true);
        final PageHost host = photoFor(new PastLifeDelegate());
        // The landmark animation runs through the face before the choice of gender and race.
        assertTrue(PageHost.idleUntil(() -> host.page(ChooseEthnicityDelegate.class) != null
                && host.page(ChooseEthnicityDelegate.class).getView() != null));
        ChooseEthnicityDelegate choose = host.page(ChooseEthnicityDelegate.class);
        assertEquals("past_life", choose.switchType);
        new EthnicityItemClickListener2(choose).onItemClick(choose.genderAdapter, null, 1);
        new EthnicityItemClickListener(choose).onItemClick(choose.raceAdapter, null, 1);
        clockOn();
        choose.confirmButton.performClick();

        assertTrue(PageHost.idleUntil(() -> host.page(PastPresentResultDelegate.class) != null
                && host.page(PastPresentResultDelegate.class).getView() != null));
        assertTrue(FaceBitmapContainer.getInstance().getResultBitmap() != null);
    }
}
