/*
 * Runs the beauty face-off with two shots on BeautyPkDelegate and checks BeautyPkResultDelegate.
 * The crown goes on the side with the higher score and on the right side on a tie, and the top
 * score is kept in BeautyScoreStore. Save shares a picture and Try again goes back to the pair's
 * page. A third test makes the second shot faceless and counts requests ending in /beauty/ on the
 * server, so it knows both photos were sent before checking that no result appears. score and
 * crowned read a side's score text and crown visibility.
 */
package com.module.horoscope.main.beautypk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.TwoFacePhotos;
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
import unnamed.BeautyScoreStore;

/** J12: two faces from the camera are scored; the result page names the winner and the part scores. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyPkJobTest {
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
    public void twoFacesGiveTheWinnerAndThePartScores() throws Exception {
        final FragmentActivity host = PageHost.launch(R.id.function_beauty_pk_layout);
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.first_view, 240);
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.second_view, 200);

        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, BeautyPkResultDelegate.class) != null
                && PageHost.page(host, BeautyPkResultDelegate.class).getView() != null));
        View page = PageHost.page(host, BeautyPkResultDelegate.class).getView();
        PageHost.readsToolbar(page.findViewById(R.id.pk_result_toolbar));
        // Each side's total is parsed from its pk_score_tv text.
        int left = score(page, R.id.pk_left_round_layout);
        int right = score(page, R.id.pk_right_round_layout);
        // The crown goes to the higher total, which is also kept as the last beauty score.
        assertEquals(left > right, crowned(page, R.id.pk_left_round_layout));
        assertEquals(left <= right, crowned(page, R.id.pk_right_round_layout));
        // Cast to int so it compares with the int score, e.g. a stored 87.0 compares as 87.
        assertEquals(Math.max(left, right), (int) BeautyScoreStore.getInstance().getLastBeautyScore());
        assertNotNull(page.findViewById(R.id.pk_eyes_layout));
        // The winner's crown and the four part scores are seen.
        PageHost.onScreen(page.findViewById(left > right ? R.id.pk_left_round_layout : R.id.pk_right_round_layout)
                .findViewById(R.id.pk_crown_iv));
        for (int part : new int[] {R.id.pk_eyes_layout, R.id.pk_nose_layout, R.id.pk_mouth_layout, R.id.pk_face_layout}) {
            PageHost.onScreen(page.findViewById(part));
        }
        // The page's pair is cleared once the result page opens.
        assertNull(PageHost.page(host, BeautyPkDelegate.class).leftInfo);

        // Save, on the bottom bar, shares the result as a picture.
        PageHost.reads(page.findViewById(R.id.save_tv));
        PageHost.tap(() -> page.findViewById(R.id.save_tv));
        PageHost.assertSharedAsPicture(host);
    }

    @Test
    public void aTieCrownsTheRightFace() throws Exception {
        // The two shots are the same, so their scores must be equal, which is checked first.
        final PageHost host = PageHost.open(new BeautyPkDelegate());
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.first_view, 240);
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.second_view, 240);

        assertTrue(PageHost.idleUntil(() -> host.page(BeautyPkResultDelegate.class) != null
                && host.page(BeautyPkResultDelegate.class).getView() != null));
        View page = host.page(BeautyPkResultDelegate.class).getView();
        assertEquals(score(page, R.id.pk_left_round_layout), score(page, R.id.pk_right_round_layout));
        assertTrue(crowned(page, R.id.pk_right_round_layout));
        assertTrue(!crowned(page, R.id.pk_left_round_layout));

        // Try again, on the bottom bar, goes back to the pair's camera page.
        PageHost.reads(page.findViewById(R.id.retake_tv));
        PageHost.tap(() -> page.findViewById(R.id.retake_tv));
        // Try again pops the result page, leaving the pair's page on top.
        assertTrue(TwoFacePhotos.top(host) instanceof BeautyPkDelegate);
        assertNull(host.page(BeautyPkResultDelegate.class));
    }

    /**
     * Finds the side's layout, then its score TextView; throws NumberFormatException if the text
     * is not a whole number.
     */
    private static int score(View page, int side) {
        return Integer.parseInt(((TextView) page.findViewById(side).findViewById(R.id.pk_score_tv)).getText().toString());
    }

    /**
     * A side counts as crowned only when its crown is VISIBLE; INVISIBLE and GONE both count as
     * not.
     */
    private static boolean crowned(View page, int side) {
        return page.findViewById(side).findViewById(R.id.pk_crown_iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aSecondPhotoWithoutAFaceIsNotCompared() throws Exception {
        // Requests already logged before this test are counted first, since the server's log spans
        // the whole class.
        final long scored = beautyRequests();
        final PageHost host = PageHost.open(new BeautyPkDelegate());
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.first_view, 240);
        TwoFacePhotos.shoot(host, BeautyPkDelegate.class, R.id.second_view, 0);

        final BeautyPkDelegate pk = host.page(BeautyPkDelegate.class);
        // Waits for the left info and for two more /beauty/ requests, one per photo, so the second
        // photo's answer has come too.
        assertTrue(PageHost.idleUntil(() -> pk.leftInfo != null
                && beautyRequests() >= scored + 2));
        // Another half second for the app to act on the second answer before checking that nothing
        // opened.
        PageHost.idle(500);
        assertNull(pk.rightInfo);
        assertNull(host.page(BeautyPkResultDelegate.class));
        // The pair's page stays on top.
        assertEquals(pk, TwoFacePhotos.top(host));
    }

    private static long beautyRequests() {
        // Counts logged paths ending in "/beauty/": "/beauty/" counts, "/beauty/x" doesn't.
        return server.requests().stream().filter(r -> r.endsWith("/beauty/")).count();
    }
}
