/*
 * Describes one capture step of the baby scan and reacts to camera-page events for it. It logs
 * page, capture, gallery and camera-switch events under the "baby" page name. It drives navigation
 * through the CoreDelegate it is given: popping on attach and stop, starting BabyScanDelegate on
 * destroy, and opening the gallery on detach. getStorage returns the step order passed in at
 * construction.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import unnamed.ResPair;
import unnamed.StepOrder;
import unnamed.StorageProvider;

public final class BabyScanPageItem extends ResPair implements StorageProvider {
    private StepOrder pageType;

    public BabyScanPageItem(int firstRes, int secondRes, StepOrder order) {
        super(firstRes, secondRes);
        this.pageType = order;
    }

    @Override
    public final void onAttach(CoreDelegate holder) {
        super.onAttach(holder);
        // Pops the holder right after the base attach handling.
        holder.pop();
    }

    @Override
    public final void onStop(CoreDelegate holder) {
        super.onStop(holder);
        holder.pop();
    }

    @Override
    public final void onDestroy(CoreDelegate holder) {
        super.onDestroy(holder);
        // Starts a fresh BabyScanDelegate by class once this page is destroyed.
        holder.start(BabyScanDelegate.class);
    }

    @Override
    public final StepOrder getStorage() {
        return this.pageType;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        android.arch.lifecycle.EventAgent.trackFaceCameraPage("baby");
    }

    @Override
    public final void onDetach(CoreDelegate holder) {
        super.onDetach(holder);
        android.arch.lifecycle.EventAgent.trackFaceCameraGalleryClick("baby");
        // The gallery receives this item, so the step order travels with it.
        holder.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        android.arch.lifecycle.EventAgent.trackFaceCameraClick("baby");
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        // Only BACK and FRONT are logged. BACK returns early, and FRONT falls through to the empty
        // default, so each switch logs exactly once.
        switch (facing) {
            case BACK:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("baby", "back");
                return;
            case FRONT:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("baby", "front");
            default:
        }
    }
}
