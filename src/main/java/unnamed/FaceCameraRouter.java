/*
 * Moves one face feature between its pages and reports each step under the feature's tag. Every
 * overridden hook first calls the ResPair method of the same name, then sends an event, changes
 * the page, or both. The router passes itself to the detection and gallery pages it opens, so
 * those pages work with this same instance. Subclasses supply only the title resource, the tag and
 * the recommend type.
 */
package unnamed;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceDetectDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

/**
 * Router of the face camera, preview and detection pages for one face feature: reports each step
 * under the feature's tag and moves between the pages.
 */
public abstract class FaceCameraRouter extends ResPair {

    private final String tag;
    private final String recommendType;

    /**
     * The one title resource fills all three of ResPair's resource slots.
     */
    protected FaceCameraRouter(int titleRes, String tag, String recommendType) {
        super(titleRes, titleRes, titleRes);
        this.tag = tag;
        this.recommendType = recommendType;
    }

    @Override
    public void onAttach(CoreDelegate page) {
        super.onAttach(page);
        android.arch.lifecycle.EventAgent.trackFaceCameraBack(tag);
        // The main page is started before the recommend dialog for recommendType is shown on the
        // page's host activity.
        page.start(MainDelegate.class);
        android.arch.lifecycle.EventAgent.showRecommendDialog(page.getHostActivity(), recommendType);
    }

    @Override
    public void onStop(CoreDelegate page) {
        super.onStop(page);
        page.pop();
    }

    @Override
    public void onDestroy(CoreDelegate page) {
        super.onDestroy(page);
        // startWithPop puts the detection page in this page's place, so this page is not left
        // below it.
        page.startWithPop(FaceDetectDelegate.newInstance(this));
    }

    @Override
    public void onResume(CoreDelegate page) {
        super.onResume(page);
        page.start(FaceCameraDelegate.class);
    }

    @Override
    public void onAttachWithRouter(CoreDelegate page, PageRouteAction action) {
        super.onAttachWithRouter(page, action);
        // The action picks the next page; for example, FacePurityRouter replaces the current page
        // with the charm result.
        action.openPage(page);
    }

    @Override
    public void onDetach(CoreDelegate page) {
        super.onDetach(page);
        android.arch.lifecycle.EventAgent.trackFaceCameraGalleryClick(tag);
        page.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        android.arch.lifecycle.EventAgent.trackFaceCameraPage(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        android.arch.lifecycle.EventAgent.trackFaceCameraClick(tag);
    }

    @Override
    public void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        // Only BACK and FRONT send an event; any other facing reports nothing.
        switch (facing) {
            case BACK:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick(tag, "back");
                break;
            case FRONT:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick(tag, "front");
                break;
        }
    }
}
