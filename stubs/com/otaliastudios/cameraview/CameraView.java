/*
 * Stands in for the camera device behind the otaliastudios CameraView 2.0.0-beta API (only the
 * members the app calls). There is no camera here: the "sensor" is an image file named by the
 * system property cameraview.picture (a test or the run sets it). See CameraView.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera view of the layouts. open() starts the device, takePictureSnapshot() reads the
 * picture file named by the system property {@value #PICTURE_PROPERTY} at that moment and hands it
 * to the listeners as a PictureResult; every listener call comes on the main thread. Without a
 * readable file the listeners get onCameraError instead.
 */
public class CameraView extends FrameLayout {
    public static final String PICTURE_PROPERTY = "cameraview.picture";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private Mode mode = Mode.PICTURE;
    private Audio audio = Audio.OFF;
    private boolean opened;
    private boolean takingPicture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void open() {
        if (opened) {
            return;
        }
        opened = true;
        final CameraOptions options = new CameraOptions();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onCameraOpened(options);
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void close() {
        opened = false;
        takingPicture = false;
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    /** Switches between the back and the front camera and returns the new facing. */
    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /** Only pictures are taken by this device. */
    public boolean isTakingVideo() {
        return false;
    }

    /**
     * Takes a picture from the open device: reads the file, then calls onPictureTaken (or
     * onCameraError) on the main thread. Ignored while the device is closed or in video mode.
     */
    public void takePictureSnapshot() {
        if (!opened || mode != Mode.PICTURE || takingPicture) {
            return;
        }
        takingPicture = true;
        byte[] data = null;
        CameraException error = null;
        try {
            data = readPicture();
        } catch (IOException e) {
            error = new CameraException("no picture from the device: " + e.getMessage(), e);
        }
        final byte[] picture = data;
        final CameraException failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                takingPicture = false;
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    if (failure != null) {
                        listener.onCameraError(failure);
                    } else {
                        listener.onPictureTaken(new PictureResult(picture));
                    }
                }
            }
        });
    }

    private static byte[] readPicture() throws IOException {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("system property " + PICTURE_PROPERTY + " names no file");
        }
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
