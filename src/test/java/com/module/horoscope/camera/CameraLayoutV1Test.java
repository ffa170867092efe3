/*
 * Checks the face camera layout's permission flow and shutter on layout b2, inflated into a bare
 * AppCompat activity. setUp writes a 40x30 PNG, half red and half blue, and names it in the
 * CameraView.PICTURE_PROPERTY system property, so the shutter's picture can be compared pixel by
 * pixel; tearDown clears the property again. A listener records the permission grant and the taken
 * bitmap in fields that the tests then assert on. One test grants all three permissions before
 * asking and expects the picture back. The other denies them through the asking fragment and
 * expects the warning, and a fresh request from the shutter instead of a picture.
 */
package com.module.horoscope.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.module.horoscope.main.PageHost;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Taking the photo on the face camera screen's layout (b2): permissions, shutter, picture out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraLayoutV1Test {
    /**
     * Granted in one test and denied in the other; the denied result passes one code per entry, in
     * this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppCompatActivity activity;
    private CameraLayoutV1 layout;
    /**
     * Set by onPictureTaken; stays null when the shutter does not shoot, which the denied test
     * checks.
     */
    private Bitmap taken;
    /**
     * Set only by onPermissionGranted.
     */
    private boolean granted;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().visible().get();
        // The theme is applied before setContentView so that the layout inflates under an
        // AppCompat theme, which AppCompat widgets require.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity.setContentView(R.layout.b2);

        // The "sensor" of the camera stand-in: a 40x30 picture, left half red, right half blue.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Columns 20 to 39 turn blue, so any pixel with x below 20 stays red.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(activity.getCacheDir(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the exact red and blue survive the round trip
            // through the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The granted test expects this file's size and halves back from the shutter, so the
        // shutter's picture comes from the path in this property.
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getAbsolutePath());

        layout = activity.findViewById(R.id.base_camera_layout);
        // The layout's activity field is assigned directly, before any permission request is made.
        layout.activity = activity;
        layout.setOnCameraLayoutListener(new CameraLayoutListener() {
            @Override
            public void onPermissionGranted() {
                granted = true;
            }

            @Override
            public void onPictureTaken(Bitmap bitmap) {
                taken = bitmap;
            }
        });
        // The operate layout is attached before initLayout, which receives the two icon entries,
        // the front facing and a null last argument.
        layout.setOperateLayout((OperateLayout) activity.findViewById(R.id.base_operate_layout))
                .initLayout(new com.amazon.utils.R(R.drawable.ir, ActionConstants.ALBUM),
                        new com.amazon.utils.R(R.drawable.iw, ActionConstants.FACING), FacingConstants.FRONT, null);
    }

    @After
    public void tearDown() {
        // Cleared so that a later test in the same process does not shoot this test's picture.
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    private void tapShutter() throws Exception {
        // PageHost.tap waits until the shutter is shown with a size, clicks it, then runs about a
        // second of frames, so any picture callback has run before the asserts.
        PageHost.tap(() -> activity.findViewById(R.id.operate_take_iv));
    }

    @Test
    public void grantedCameraHandsTheTakenPictureToTheScreen() throws Exception {
        // Granting before requestPermissions lets the request succeed without a result being
        // delivered by hand.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);

        layout.requestPermissions();
        // Idling the main looper runs the posted permission work, so the listener has set granted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operate_left_iv).getVisibility());

        tapShutter();

        assertNotNull(taken);
        assertEquals(40, taken.getWidth());
        assertEquals(30, taken.getHeight());
        // (5,15) lies in the red half and (35,15) in the blue half, so a horizontally flipped
        // picture fails here.
        assertEquals(Color.RED, taken.getPixel(5, 15));
        assertEquals(Color.BLUE, taken.getPixel(35, 15));
    }

    @Test
    public void deniedCameraShowsTheWarningAndTheShutterAsksAgainInsteadOfShooting() throws Exception {
        layout.requestPermissions();
        shadowOf(Looper.getMainLooper()).idle(); // the asking fragment is added without waiting
        // With nothing granted, the request goes through a fragment under this tag; its result is
        // fed in by hand below.
        Fragment asker = activity.getSupportFragmentManager().findFragmentByTag("unnamed.Holder.permissions");
        assertNotNull(asker);
        // -1 is PackageManager.PERMISSION_DENIED, one per requested permission.
        int[] denied = {-1, -1, -1};
        asker.onRequestPermissionsResult(0x2b1, PERMISSIONS, denied);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.operate_permissions_warning).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.operate_left_iv).getVisibility());

        // assertNotSame compares identity, so the shutter must start a new request rather than
        // leave this one standing.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        tapShutter();

        assertNull(taken);
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        // The new request lists CAMERA first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
