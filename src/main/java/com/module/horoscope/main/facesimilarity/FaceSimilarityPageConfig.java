/*
 * Configures the camera page used by the face-match flow. It handles navigation and event tracking
 * in its lifecycle hooks. Attach and destroy both start FaceSimilarityDelegate, and stop pops the
 * current delegate. Detach records a gallery click and opens a GalleryDelegate built from this
 * config. Create, pause and facing changes only record events, and the StepOrder given at
 * construction is exposed through getStorage.
 */
package com.module.horoscope.main.facesimilarity;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ResPair;
import unnamed.StepOrder;
import unnamed.StorageProvider;

public final class FaceSimilarityPageConfig extends ResPair implements StorageProvider{

    @Override
    public final StepOrder getStorage() {
        return location;
    }

    @Override
    public final void onAttach(CoreDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super.onAttach(delegate);
        delegate.start(FaceSimilarityDelegate.class);
        EventAgent.trackFaceCameraBack("pk");
    }

    @Override
    public final void onStop(CoreDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super.onStop(delegate);
        delegate.pop();
    }

    @Override
    public final void onDestroy(CoreDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super.onDestroy(delegate);
        delegate.start(FaceSimilarityDelegate.class);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        EventAgent.trackFaceCameraPage("face match");
    }

    @Override
    public final void onDetach(CoreDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super.onDetach(delegate);
        EventAgent.trackFaceCameraGalleryClick("face match");
        // The click is tracked before navigation, so it is recorded even though the gallery
        // delegate takes over afterwards.
        delegate.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventAgent.trackFaceCameraClick("face match");
    }

    @Override
    public void onFacingChanged(Facing facing) {
        Intrinsics.checkNotNullParameter(facing, "facing");
        super.onFacingChanged(facing);
        // Only BACK and FRONT are tracked; any other Facing value records nothing.
        switch (facing){
            case BACK:
                EventAgent.trackFaceCameraSwitchClick("face match","back");
                break;
            case FRONT:
                EventAgent.trackFaceCameraSwitchClick("face match","front");
                break;
        }
    }

    private final StepOrder location;

    /**
     * The two ints go to ResPair unchanged. The null check on loc can only come after super,
     * because Java requires the super call first.
     */
    public FaceSimilarityPageConfig(int i1, int i2, StepOrder loc) {
        super(i1, i2);
        Intrinsics.checkNotNullParameter(loc, "loc");
        this.location = loc;
    }
}
