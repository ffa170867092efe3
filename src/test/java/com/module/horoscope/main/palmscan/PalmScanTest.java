package com.module.horoscope.main.palmscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.EventAgent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.horoscope.SbuResultEvent;
import com.module.horoscope.app.MainActivity;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.AiCallback;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.palmscan.result.PalmResultPagerAdapter;
import com.module.horoscope.main.palmscan.result.adapter.BaseResultAdapter;
import com.module.horoscope.net.starparty.bean.FingerDec;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.PalmShapeBean;
import com.module.horoscope.net.starparty.bean.PalmistryDec;
import com.module.horoscope.rate.GpReviewState;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.yokeyword.fragmentation.SupportHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.net.StandInNet;
import standin.net.StandInServer;
import unnamed.RateDialog;
import unnamed.UserSettings;

/** J15: palm photo -> scan -> upload -> polled AI job -> result page with the hand and the reading. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalmScanTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    /** A fresh install: not VIP, never asked to rate (both held in memory by the app's singletons). */
    @Before
    public void freshUser() throws Exception {
        UserSettings.getInstance().setVip(false);
        reviewed(false);
        EventAgent.getSystemPrefs(RuntimeEnvironment.getApplication()).putInt("rate_unlock_status", 0);
    }

    @After
    public void tearDown() {
        PageHost.closeAll();
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    private static void reviewed(boolean done) throws Exception {
        Field reviewed = GpReviewState.class.getDeclaredField("reviewsSucceeded");
        reviewed.setAccessible(true);
        reviewed.setBoolean(GpReviewState.getInstance(), done);
    }

    /** The camera's next picture: a light hand on a dark ground, on the left or the right half. */
    private static void cameraSees(boolean left) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 30, 30));
        for (int x = left ? 0 : 150; x < (left ? 150 : 300); x++) {
            for (int y = 40; y < 380; y++) {
                picture.setPixel(x, y, Color.rgb(230, 190, 160));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "palm.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getAbsolutePath());
    }

    /** On the palm camera page: past the guide if it shows, then the shutter once the camera is open. */
    private static void takePhoto(final FragmentManager pages) throws Exception {
        assertTrue(PageHost.idleUntil(() -> SupportHelper.findFragment(pages, PalmScanDelegate.class) != null
                && SupportHelper.findFragment(pages, PalmScanDelegate.class).getView() != null));
        final PalmScanDelegate scan = SupportHelper.findFragment(pages, PalmScanDelegate.class);
        if (scan.stateView.getViewState() == 2) {
            PageHost.tap(() -> scan.stateView.getView(2).findViewById(R.id.palm_guide_start_btn));
        }
        final CameraView camera = scan.cameraLayout.findViewById(R.id.camera_view);
        assertTrue(PageHost.idleUntil(camera::isOpened));
        PageHost.tap(() -> scan.getView().findViewById(R.id.operate_take_iv));
    }

    private static PalmResultingDelegate resultPage(final FragmentManager pages) throws Exception {
        assertTrue(PageHost.idleUntil(() -> SupportHelper.findFragment(pages, PalmResultingDelegate.class) != null
                && SupportHelper.findFragment(pages, PalmResultingDelegate.class).getView() != null));
        return SupportHelper.findFragment(pages, PalmResultingDelegate.class);
    }

    /** A palm photo on the palm camera page (hosted alone) up to its result page. */
    private static PalmResultingDelegate scan(boolean left) throws Exception {
        cameraSees(left);
        PageHost host = PageHost.open(new PalmScanDelegate());
        takePhoto(host.getSupportFragmentManager());
        return resultPage(host.getSupportFragmentManager());
    }

    private static boolean tabsShown(PalmResultingDelegate result) {
        return result.viewPager.getAdapter() != null && result.tabLayout.getVisibility() == View.VISIBLE;
    }

    private static BaseResultAdapter tab(PalmResultingDelegate result, int index) {
        Fragment page = ((PalmResultPagerAdapter) result.viewPager.getAdapter()).getItem(index);
        return (BaseResultAdapter) ((RecyclerView) page.getView().findViewById(R.id.result_rcy)).getAdapter();
    }

    /** Status of the first reading of each tab: palm lines, fingers, palm shape. */
    private static DecStatus[] statuses(PalmResultingDelegate result) {
        return new DecStatus[]{
                ((PalmistryDec) tab(result, 0).getData().get(0)).getStatus(),
                ((FingerDec) tab(result, 1).getData().get(0)).getStatus(),
                ((PalmShapeBean) tab(result, 2).getData().get(0)).getStatus()};
    }

    /** The first reading a tab shows: of a palm line, of a finger, of the hand's shape. */
    private static View reading(PalmResultingDelegate result, int index) {
        int[] texts = {R.id.item_palmistry_desc, R.id.item_finger_desc, R.id.item_shape_desc};
        return ((PalmResultPagerAdapter) result.viewPager.getAdapter()).getItem(index).getView().findViewById(texts[index]);
    }

    private static long count(String request) {
        long n = 0;
        for (String r : server.requests()) {
            if (r.endsWith(request)) {
                n++;
            }
        }
        return n;
    }

    /** From the launcher: the paywall (closed), the features tab's palm card, the photo, the reading, rated to unlock. */
    @Test
    public void palmCardFromTheLauncherReadsThePhotoInThreeTabs() throws Exception {
        cameraSees(true);
        long polls = count(" /hand/result/");
        long readings = count("POST api.palmservice.example /shouxiang/v4");
        final MainActivity app = PageHost.launch(R.id.function_palm_scan_layout);
        final FragmentManager pages = app.getSupportFragmentManager();
        takePhoto(pages);
        final PalmResultingDelegate result = resultPage(pages);
        assertTrue(PageHost.idleUntil(() -> tabsShown(result)));
        // the camera page under the result has closed its camera
        assertFalse(((CameraView) SupportHelper.findFragment(pages, PalmScanDelegate.class).cameraLayout
                .findViewById(R.id.camera_view)).isOpened());

        // the AI job answered "processing" first, so it was polled until done
        assertTrue(count(" /hand/result/") - polls >= 2);
        assertTrue(result.handAiInfo.isLeft());
        assertEquals("success", result.handLayout.getCurrentProgress());
        assertEquals(readings + 1, count("POST api.palmservice.example /shouxiang/v4"));
        assertEquals(3, result.viewPager.getAdapter().getCount());
        assertTrue(tab(result, 1).imageFacingRight);
        assertArrayEquals(new DecStatus[]{DecStatus.BLUR, DecStatus.BLUR, DecStatus.BLUR}, statuses(result));

        // a new user is offered the readings for a rating
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        PageHost.tapStars(rate, 5);
        assertArrayEquals(new DecStatus[]{DecStatus.CONTENT, DecStatus.CONTENT, DecStatus.CONTENT}, statuses(result));

        // the hand, then each tab's reading
        PageHost.onScreen(result.handLayout.findViewById(R.id.c_hand_id));
        for (int i = 0; i < 3; i++) {
            final int index = i;
            PageHost.tap(() -> result.tabLayout.getTitleView(index));
            assertEquals(index, result.viewPager.getCurrentItem());
            PageHost.onScreen(reading(result, index));
        }
    }

    /** A right hand comes back as right: its readings' pictures are not mirrored. */
    @Test
    public void rightHandIsReadAsRight() throws Exception {
        final PalmResultingDelegate result = scan(false);
        assertFalse(result.handAiInfo.isLeft());
        assertTrue(PageHost.idleUntil(() -> tabsShown(result)));
        assertFalse(tab(result, 1).imageFacingRight);
    }

    /** Non-VIP who has rated before: every tab is blurred under the paywall row until a purchase unlocks them all. */
    @Test
    public void readingsStayLockedForNonVipUntilAPurchase() throws Exception {
        reviewed(true);
        final PalmResultingDelegate result = scan(true);
        assertTrue(PageHost.idleUntil(() -> tabsShown(result)));
        assertArrayEquals(new DecStatus[]{DecStatus.BLUR, DecStatus.BLUR, DecStatus.BLUR}, statuses(result));
        assertEquals(View.VISIBLE, result.videoLayout.getVisibility());
        assertEquals(View.VISIBLE, result.videoLayout.getSbuLayoutVisibility());

        // the paywall row's purchase flow ends unpaid: still locked
        PageHost.tap(() -> result.videoLayout.findViewById(R.id.sbu_layout));
        assertArrayEquals(new DecStatus[]{DecStatus.BLUR, DecStatus.BLUR, DecStatus.BLUR}, statuses(result));

        // what PalmIdentifyCallback posts when the store reports the purchase
        EventBus.getDefault().post(new SbuResultEvent("palm scan", -1));
        PageHost.idle(100);
        assertArrayEquals(new DecStatus[]{DecStatus.CONTENT, DecStatus.CONTENT, DecStatus.CONTENT}, statuses(result));
        assertEquals(View.GONE, result.videoLayout.getVisibility());
    }

    /** The palm service fails: the retry dialog asks again and the reading then comes. */
    @Test
    public void failedReadingOffersRetryWhichLoadsIt() throws Exception {
        server.failNext("/shouxiang/v4", 1);
        final Dialog[] retry = new Dialog[1];
        final PalmResultingDelegate result = scan(true);
        assertTrue(PageHost.idleUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            retry[0] = shown.isEmpty() ? null : shown.get(shown.size() - 1);
            return retry[0] instanceof ConfirmDialog && !(retry[0] instanceof RateDialog) && retry[0].isShowing();
        }));
        assertNull(result.viewPager.getAdapter());
        PageHost.tap(() -> retry[0].findViewById(R.id.positive_tv));
        assertTrue(PageHost.idleUntil(() -> tabsShown(result)));
        assertEquals(3, result.viewPager.getAdapter().getCount());
    }

    /** The AI job fails: polling stops with the server's message instead of asking on. */
    @Test
    public void pollingGivesUpWhenTheJobFails() throws Exception {
        PalmScanPresenter presenter = new PalmScanPresenter("palm");
        final AtomicReference<String> failure = new AtomicReference<>();
        presenter.setCallback(new AiCallback<HandAiInfo>() {
            @Override
            public void onSuccess(String id, HandAiInfo info) {
                failure.set("success");
            }

            @Override
            public void onFail(String msg) {
                failure.set(msg);
            }
        });
        presenter.upload(RuntimeEnvironment.getApplication(), "palm-nosuchjob");
        assertTrue(PageHost.idleUntil(() -> failure.get() != null));
        assertEquals("[checkHandResult]:no such job", failure.get());
    }
}
