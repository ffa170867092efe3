/*
 * Module for the "smile" face camera that ties its lifecycle hooks to page navigation and event
 * tracking on the given CoreDelegate. Each hook calls the parent hook first, then starts, pops or
 * replaces a page, and most also log an event tagged "smile". Which page opens depends only on the
 * hook called, so callers must invoke the hook that matches the wanted navigation.
 */
package unnamed;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceDetectDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public final class SmileModule extends ResPair {

    public SmileModule() {
        // The same string resource fills all three ResPair slots.
        super(R.string.q4, R.string.q4, R.string.q4);
    }

    @Override
    public final void onAttach(CoreDelegate pageManager) {
        super.onAttach(pageManager);

        android.arch.lifecycle.EventAgent.trackFaceCameraBack("smile");
        // Opens the main page, then shows the recommend dialog over the host activity with an
        // empty second argument.
        pageManager.start(MainDelegate.class);
        android.arch.lifecycle.EventAgent.showRecommendDialog(pageManager.getHostActivity(), "");
    }

    @Override
    public final void onStop(CoreDelegate pageManager) {
        super.onStop(pageManager);

        pageManager.pop();
    }

    @Override
    public final void onDestroy(CoreDelegate pageManager) {
        super.onDestroy(pageManager);

        // Replaces the current page with a face-detect page bound to this module, rather than
        // stacking it on top.
        pageManager.startWithPop(FaceDetectDelegate.newInstance(this));
    }

    @Override
    public final void onResume(CoreDelegate pageManager) {
        super.onResume(pageManager);

        pageManager.start(FaceCameraDelegate.class);
    }

    @Override
    public final void onAttachWithRouter(CoreDelegate coreDelegate, PageRouteAction pageRouteAction) {
        super.onAttachWithRouter(coreDelegate, pageRouteAction);

        pageRouteAction.openPage(coreDelegate);
    }

    @Override
    public final void onDetach(CoreDelegate pageManager) {
        super.onDetach(pageManager);

        android.arch.lifecycle.EventAgent.trackFaceCameraGalleryClick("smile");
        // Opens a new gallery delegate bound to this module.
        pageManager.start(GalleryDelegate.newInstance(this));
    }



    @Override
    public final void onCreate() {
        super.onCreate();

        android.arch.lifecycle.EventAgent.trackFaceCameraPage("smile");
    }

    @Override
    public final void onPause() {
        super.onPause();

        android.arch.lifecycle.EventAgent.trackFaceCameraClick("smile");
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);

        // Only BACK and FRONT are tracked; any other facing logs nothing.
        switch (facing) {
            case BACK:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("smile", "back");
                break;
            case FRONT:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("smile", "front");
                break;
        }
    }
}
