package com.module.horoscope.main.baby;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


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

/** J14 rule: a parent's photo without a face stops the baby predictor before the ethnicity page. */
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
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    @Test
    public void aParentWithoutAFaceAsksForARetry() throws Exception {
        final PageHost host = PageHost.open(new BabyScanDelegate());
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.first_view, 0);
        TwoFacePhotos.shoot(host, BabyScanDelegate.class, R.id.second_view, 220);

        final BabyScanDelegate scan = host.page(BabyScanDelegate.class);
        assertTrue(PageHost.idleUntil(() -> scan.loadingDialog.isShowing()));
        // The first detection failed, so the second never ran and no ethnicity page opened.
        assertNull(scan.firstFaceInfo);
        assertNull(host.page(ChooseEthnicityDelegate.class));
    }
}
