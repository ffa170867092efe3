/*
 * Drives the face-similarity page under Robolectric against the server started by StandInNet,
 * counting the requests it receives per path. The server is started once for the class and its log
 * keeps earlier tests' requests. Each test therefore records the current /compare/ or /upload/
 * count first and asserts on the difference. TwoFacePhotos.shoot fills the first and second photo
 * slots. The tests then check three cases: with one slot empty nothing is uploaded; an
 * unsubscribed comparison leads to SbusDelegate; and a first photo without a face is cleared after
 * its comparison request.
 */
package com.module.horoscope.main.facesimilarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.TwoFacePhotos;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;
import standin.net.StandInServer;

/** J13: both photos are uploaded and compared; without a subscription the score goes through the paywall. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMatchJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    @After
    public void tearDown() {
        PageHost.closeAll();
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    private static long requests(String path) {
        // Counts logged requests whose path ends with the given suffix; the total includes earlier
        // tests' requests.
        return server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    @Test
    public void notSubscribedComparisonOpensThePaywall() throws Exception {
        final long compared = requests("/compare/");
        final FragmentActivity host = PageHost.launch(R.id.function_face_match_layout);
        TwoFacePhotos.shoot(host, FaceSimilarityDelegate.class, R.id.first_view, 240);
        TwoFacePhotos.shoot(host, FaceSimilarityDelegate.class, R.id.second_view, 220);

        // The top page is matched by simple class name, SbusDelegate, so the check fails if any
        // other page is on top once idling ends.
        assertTrue(PageHost.idleUntil(() -> TwoFacePhotos.top(host).getClass().getSimpleName().equals("SbusDelegate")));
        PageHost.onScreen(((Fragment) TwoFacePhotos.top(host)).getView().findViewById(R.id.sbu_start));
        // Exactly one new comparison request was sent, yet no FaceSimilarityResultDelegate page
        // opened: without a subscription the score stays behind the paywall.
        assertEquals(compared + 1, requests("/compare/"));
        assertNull(PageHost.page(host, FaceSimilarityResultDelegate.class));
    }

    @Test
    public void oneSlotLeftEmptySendsNothing() throws Exception {
        final long uploads = requests("/upload/");
        final PageHost host = PageHost.open(new FaceSimilarityDelegate());
        TwoFacePhotos.shoot(host, FaceSimilarityDelegate.class, R.id.first_view, 240);
        // Idles for 2000 ms before checking, giving any upload time to be sent; the upload count
        // must not have moved.
        PageHost.idle(2000);
        assertEquals(uploads, requests("/upload/"));
        // After this single shot the first slot's image path is still null.
        assertNull(host.page(FaceSimilarityDelegate.class).getFirstImagePath());
    }

    @Test
    public void firstPhotoWithoutAFaceIsDroppedAndNotScored() throws Exception {
        final long compared = requests("/compare/");
        final PageHost host = PageHost.open(new FaceSimilarityDelegate());
        TwoFacePhotos.shoot(host, FaceSimilarityDelegate.class, R.id.first_view, 0);
        TwoFacePhotos.shoot(host, FaceSimilarityDelegate.class, R.id.second_view, 220);

        final FaceSimilarityDelegate page = host.page(FaceSimilarityDelegate.class);
        // A comparison request is still sent even though the first photo shows no face.
        assertTrue(PageHost.idleUntil(() -> requests("/compare/") == compared + 1));
        // The service's "first: no face" answer drops the first upload, so the next try uploads it again.
        assertTrue(PageHost.idleUntil(() -> page.getFirstImagePath() == null));
        // No result page opens; the similarity page itself stays on top.
        assertEquals(page, TwoFacePhotos.top(host));
    }
}
