/*
 * Stands in for the camera device behind the otaliastudios CameraView 2.0.0-beta API (only the
 * members the app calls). There is no camera here: the "sensor" is an image file named by the
 * system property cameraview.picture (a test or the run sets it). See CameraView.
 */
package com.otaliastudios.cameraview;

/** A recorded video. This device takes pictures only, so none is ever produced. */
public class VideoResult {
    VideoResult() {
    }
}
