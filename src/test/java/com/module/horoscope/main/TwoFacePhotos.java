/*
 * Fills a slot on a two-photo page by driving the camera flow end to end. cameraSees draws a
 * 480x640 picture with an optional dark oval, saves it as PNG and names it in
 * CameraView.PICTURE_PROPERTY, the path the camera's next shot is taken from. shoot grants
 * permissions and calls cameraSees, then taps the slot and waits for the camera to open. It then
 * taps the shutter, checks the preview's toolbar and confirms, and waits until both camera and
 * preview pages are gone. PageHost's polling, tapping and readability checks are used throughout.
 */
package com.module.horoscope.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;

import com.module.horoscope.camera.base.BaseDoubleCameraDelegate;
import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.camera.base.PreviewDelegate;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.io.FileOutputStream;

import me.yokeyword.fragmentation.SupportHelper;

import org.robolectric.RuntimeEnvironment;

/** The two-photo pages' slots filled through the stand-in camera and the preview's tick. */
public final class TwoFacePhotos {

    /** The camera's next picture: a face (dark oval of the given width) on a light ground, or the ground only. */
    public static void cameraSees(int faceWidth) throws Exception {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        // A light ground; a faceWidth of 0 or less leaves only this, a picture with no face.
        picture.eraseColor(Color.rgb(225, 225, 215));
        if (faceWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(150, 100, 80));
            // Centred on x=240 and spanning y 140..480: faceWidth 200 gives left 140 and right
            // 340, and 201 gives the same, since integer division drops the odd pixel.
            new Canvas(picture).drawOval(new RectF(240 - faceWidth / 2, 140, 240 + faceWidth / 2, 480), paint);
        }
        // One file per face width, so the pictures for different widths do not overwrite each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera" + faceWidth + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getAbsolutePath());
    }

    /** Taps the page's slot (first_view or second_view), shoots and confirms; camera and preview closed. */
    public static void shoot(final FragmentActivity host, final Class<? extends BaseDoubleCameraDelegate> page, int slot,
                             int faceWidth) throws Exception {
        // Granted before the camera opens so that the shutter shoots; when permissions are denied,
        // the shutter asks again instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cameraSees(faceWidth);
        // The page may still be arriving from a previous step, so its view is awaited before its
        // toolbar is checked.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, page) != null && PageHost.page(host, page).getView() != null));
        // readsToolbar fails unless the back arrow and the title reach 3:1 contrast, and it needs
        // native graphics mode in the calling test.
        PageHost.readsToolbar(PageHost.page(host, page).getView().findViewById(R.id.double_toolbar));
        PageHost.tap(() -> PageHost.page(host, page).getView().findViewById(slot));
        // The shutter is tapped only once the camera page is on top and its CameraView reports
        // that it is opened.
        assertTrue(PageHost.idleUntil(() -> top(host) instanceof FaceCameraDelegate
                && host.findViewById(R.id.base_camera_layout) != null
                && ((CameraView) host.findViewById(R.id.camera_view)).isOpened()));
        PageHost.tap(() -> host.findViewById(R.id.operate_take_iv));
        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, PreviewDelegate.class) != null
                && PageHost.page(host, PreviewDelegate.class).getView() != null));
        PageHost.readsToolbar(PageHost.page(host, PreviewDelegate.class).getView().findViewById(R.id.preview_toolbar_layout));
        // Yields null while the preview is absent; tap treats that as not yet shown and keeps
        // waiting.
        PageHost.tap(() -> PageHost.page(host, PreviewDelegate.class) == null ? null
                : PageHost.page(host, PreviewDelegate.class).getView().findViewById(R.id.preview_confirm_iv));
        // Back past the camera and preview (the page may already have moved on to its next page).
        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, PreviewDelegate.class) == null
                && PageHost.page(host, FaceCameraDelegate.class) == null));
    }

    /**
     * The top fragment of the host's fragment manager, checked by type while waiting for the
     * camera page.
     */
    public static Object top(FragmentActivity host) {
        return SupportHelper.getTopFragment(host.getSupportFragmentManager());
    }

    /**
     * Static helpers only; no instance is created.
     */
    private TwoFacePhotos() {
    }
}
