/*
 * Describes one of the two capture steps in the comparison: a title/message resource pair plus the
 * StepOrder it fills, which getStorage returns. Its lifecycle-style hooks log camera analytics
 * under the "pk" page name and also navigate. onAttach and onDestroy start BeautyPkDelegate,
 * onStop pops the given delegate, and onDetach opens the gallery with this item as the
 * StorageProvider. Facing changes log only BACK and FRONT; any other value logs nothing.
 */
package com.module.horoscope.main.beautypk;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import unnamed.ResPair;
import unnamed.StepOrder;
import unnamed.StorageProvider;

public final class BeautyPkTabItem extends ResPair implements StorageProvider {
    private StepOrder type;

    public BeautyPkTabItem(int titleRes, int messageRes, StepOrder type) {
        super(titleRes, messageRes);
        this.type = type;
    }

    @Override
    public final void onAttach(CoreDelegate delegate) {
        super.onAttach(delegate);
        EventAgent.trackFaceCameraBack("pk");
        delegate.start(BeautyPkDelegate.class);
    }

    @Override
    public final void onStop(CoreDelegate delegate) {
        super.onStop(delegate);
        delegate.pop();
    }

    @Override
    public final void onDestroy(CoreDelegate delegate) {
        super.onDestroy(delegate);
        delegate.start(BeautyPkDelegate.class);
    }

    @Override
    public final StepOrder getStorage() {
        return (this.type);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        EventAgent.trackFaceCameraPage("pk");
    }

    @Override
    public final void onDetach(CoreDelegate delegate) {
        super.onDetach(delegate);
        EventAgent.trackFaceCameraGalleryClick("pk");
        // The gallery gets this item itself, and as a StorageProvider it reports which step (FIRST
        // or SECOND) the picked image belongs to.
        delegate.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventAgent.trackFaceCameraClick("pk");
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        switch (facing) {
            case BACK:
                EventAgent.trackFaceCameraSwitchClick("pk", "back");
                break;
            case FRONT:
                EventAgent.trackFaceCameraSwitchClick("pk", "front");
                break;
        }
    }
}
