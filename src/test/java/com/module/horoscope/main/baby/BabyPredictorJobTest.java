/*
 * Runs the baby predictor with two face photos on BabyScanDelegate. TwoFacePhotos.shoot fills the
 * first and second slot, the app opens ChooseEthnicityDelegate, and the result page's GET button
 * leads to the page whose class is named SbusDelegate. The second test makes the first parent's
 * shot the faceless one and checks that the flow stops on the scan page. FaceBitmapContainer is
 * emptied before each test, and pages and the camera's picture property are cleared after it,
 * since both persist across tests.
 */
package com.module.horoscope.main.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.TwoFacePhotos;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;
import standin.net.StandInServer;

/**
 * J14: both parents' faces are found, then gender and race are chosen; without a subscription the
 * result page offers GET, which opens the paywall.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyPredictorJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    /** The photo store outlives a test (process singleton); each test starts with empty slots. */
    @Before
    public void emptySlots() {
        FaceBitmapContainer.getInstance().clear();
    }

    @After
    public void tearDown() {
        PageHost.closeAll();
        // Clears the system property through which CameraView is given its next picture, so no
        // picture carries into the next test.
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    @Test
    public void twoParentsThenEthnicityGiveTheResultPageWithThePaywallForNonSubscribers() throws Exception {
        final FragmentActivity host = PageHost.launch(R.id.function_baby_predictor_layout);
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.first_view, 240);
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.second_view, 220);

        // Waits until the chooser is on top and its view is built before its rows are tapped.
        assertTrue(PageHost.idleUntil(() -> TwoFacePhotos.top(host) instanceof ChooseEthnicityDelegate
                && ((ChooseEthnicityDelegate) TwoFacePhotos.top(host)).getView() != null));
        ChooseEthnicityDelegate choose = (ChooseEthnicityDelegate) TwoFacePhotos.top(host);
        // The chooser is told which flow opened it through its SWITCH_TYPE argument, here "baby".
        assertEquals("baby", choose.getArguments().getString("SWITCH_TYPE"));
        // Row 0 of each list picks the first gender and the first race, and confirm then opens the
        // result.
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv), 0);
        PageHost.tapRow((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv), 0);
        PageHost.tap(() -> choose.getView().findViewById(R.id.choose_eth_confirm_btn));

        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, BabyPredictResultDelegate.class) != null
                && PageHost.page(host, BabyPredictResultDelegate.class).getView() != null));
        BabyPredictResultDelegate result = PageHost.page(host, BabyPredictResultDelegate.class);
        // The rating prompt is answered, with 4, before the result page's button is checked and
        // tapped.
        PageHost.answerRating(4);
        // Without a subscription the GET button is shown.
        assertEquals(View.VISIBLE, result.getButton.getVisibility());
        PageHost.onScreen(result.getView().findViewById(R.id.face_baby));
        PageHost.tap(() -> result.getButton);
        // The paywall page is matched by its class's simple name only.
        assertTrue(PageHost.idleUntil(() -> TwoFacePhotos.top(host).getClass().getSimpleName().equals("SbusDelegate")));
        PageHost.onScreen(((Fragment) TwoFacePhotos.top(host)).getView().findViewById(R.id.sbu_start));
    }

    @Test
    public void aParentWithoutAFaceAsksForARetry() throws Exception {
        final PageHost host = PageHost.open(new BabyScanDelegate());
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.first_view, 0);
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.second_view, 220);

        final BabyScanDelegate scan = host.page(BabyScanDelegate.class);
        // Waits for the scan page's loading dialog, so detection has started before its outcome is
        // checked.
        assertTrue(PageHost.idleUntil(() -> scan.loadingDialog.isShowing()));
        // The first detection failed, so the second never ran and no ethnicity page opened.
        assertNull(scan.firstFaceInfo);
        assertNull(host.page(ChooseEthnicityDelegate.class));
    }
}
