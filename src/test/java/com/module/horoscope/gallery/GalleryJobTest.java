/*
 * Follows the camera's album button into the gallery and on to the preview. The media store is
 * replaced by a ContentProvider, registered under MediaStore.AUTHORITY, that serves at most one
 * picture from a static file field. openGallery sets that field and registers the provider, then
 * grants the camera and storage permissions. It opens the camera page either through the launcher
 * or hosted alone, taps the album button, and waits until the all-photos fragment has a media list
 * and an adapter. One test picks the single row and expects the preview to show a 64-pixel-wide
 * bitmap; the other serves no picture and expects an empty grid.
 */
package com.module.horoscope.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.camera.base.PreviewDelegate;
import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.main.PageHost;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SmileModule;

/** J25: the camera's album button -> the gallery over the media store -> the picked photo in the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobTest {

    /** The device's media store for the test: one picture, or none. */
    public static class MediaStoreOfOne extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; it is set before
         * setupContentProvider, and null means an empty store.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a query whose first column is _ID gets the row; every other query gets an empty
            // cursor with the same columns.
            if (picture != null && projection[0].equals(MediaStore.Images.Media._ID)) {
                // MatrixCursor.addRow needs exactly one value per projected column, so the query
                // answered here must ask for six columns, in the order these values take.
                cursor.addRow(new Object[]{7, 0, 1700000000000L, 64, 48, picture.getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // The file is opened read-only from the static field; any failure, such as a
                // missing file, is rethrown unchecked as IllegalStateException.
                return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, matching the file that the test writes.
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void closePages() {
        // Destroys every host the test opened, so that its pages are gone before the next test.
        PageHost.closeAll();
    }

    private static GalleryFragment allPhotos(FragmentActivity app) {
        GalleryDelegate gallery = PageHost.page(app, GalleryDelegate.class);
        // Null until the gallery page and its view exist, so idleUntil can keep polling this.
        if (gallery == null || gallery.getView() == null) return null;
        for (Fragment f : gallery.getChildFragmentManager().getFragments()) {
            // Among the gallery's child fragments, the one whose TYPE argument is 0 is taken as
            // the all-photos list.
            if (f instanceof GalleryFragment && f.getArguments().getInt("TYPE") == 0) return (GalleryFragment) f;
        }
        return null;
    }

    /** The camera's album button, on the smile card's camera page from the launcher or hosted alone. */
    private static FragmentActivity openGallery(File picture, boolean launched) throws Exception {
        // Set before the provider is registered, because query reads it on each call.
        MediaStoreOfOne.picture = picture;
        Robolectric.setupContentProvider(MediaStoreOfOne.class, MediaStore.AUTHORITY);
        // Granted before the camera page opens; in the camera layout test the left icon shows only
        // after a grant and is gone after a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With launched set, the path runs through splash, paywall and the smile-score card;
        // otherwise a FaceCameraDelegate for a SmileModule is the host's root page.
        final FragmentActivity host = launched ? PageHost.launch(R.id.function_smile_score_layout)
                : PageHost.open(FaceCameraDelegate.newInstance(new SmileModule()));
        // The album button is the operate layout's left icon.
        PageHost.tap(() -> host.findViewById(R.id.base_operate_layout).findViewById(R.id.operate_left_iv));
        // Waits for the loaded media list and the recycler's adapter, so item counts read
        // afterwards reflect the provider's rows.
        assertTrue(PageHost.idleUntil(() -> allPhotos(host) != null && allPhotos(host).getMediaList() != null
                && allPhotos(host).getView() != null
                && ((android.support.v7.widget.RecyclerView) allPhotos(host).getView()
                        .findViewById(R.id.fragment_gallery_rv)).getAdapter() != null));
        return host;
    }

    @Test
    public void pickedGalleryPhotoGoesToThePreview() throws Exception {
        Bitmap source = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A solid green 64x48 PNG is the one picture the store serves.
        source.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final FragmentActivity host = openGallery(file, true);
        android.support.v7.widget.RecyclerView photos = allPhotos(host).getView().findViewById(R.id.fragment_gallery_rv);
        // One row, because the provider's query returns the single row for this file.
        assertEquals(1, photos.getAdapter().getItemCount());

        // tapRow clicks the item view laid out at position 0 once it is shown.
        PageHost.tapRow(photos, 0);
        assertTrue(PageHost.idleUntil(() -> PageHost.page(host, PreviewDelegate.class) != null
                && PageHost.page(host, PreviewDelegate.class).getView() != null));
        ImageView photo = PageHost.page(host, PreviewDelegate.class).getView().findViewById(R.id.preview_photo_view);
        // onScreen fails unless the photo view is shown, has a size, and lies under no dialog.
        PageHost.onScreen(photo);
        assertNotNull(photo.getDrawable());
        // Width 64 equals the source bitmap's width, so the preview shows the picked file at its
        // own width.
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryWithoutPhotosShowsAnEmptyGrid() throws Exception {
        // With no picture and the camera page hosted alone, the provider returns an empty cursor.
        FragmentActivity host = openGallery(null, false);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) allPhotos(host).getView()
                .findViewById(R.id.fragment_gallery_rv)).getAdapter().getItemCount());
    }
}
