package unnamed;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceDetectDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

/**
 * Aging (time machine: 60 and 100 years old). Router of the face camera, preview and detection pages: reports each
 * step under "face" and moves between the pages.
 */
public class FaceScanDelegate extends ResPair {

    public FaceScanDelegate() {
        super(R.string.q6, R.string.q6, R.string.q6);
    }

    @Override
    public void onAttach(CoreDelegate page) {
        super.onAttach(page);
        android.arch.lifecycle.SiYSHRe.trackFaceCameraBack("face");
        page.start(MainDelegate.class);
        android.arch.lifecycle.SiYSHRe.showRecommendDialog(page.getHostActivity(), "face");
    }

    @Override
    public void onStop(CoreDelegate page) {
        super.onStop(page);
        page.pop();
    }

    @Override
    public void onDestroy(CoreDelegate page) {
        super.onDestroy(page);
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
        action.openPage(page);
    }

    @Override
    public void onDetach(CoreDelegate page) {
        super.onDetach(page);
        android.arch.lifecycle.SiYSHRe.trackFaceCameraGalleryClick("face");
        page.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        android.arch.lifecycle.SiYSHRe.trackFaceCameraPage("face");
    }

    @Override
    public void onPause() {
        super.onPause();
        android.arch.lifecycle.SiYSHRe.trackFaceCameraClick("face");
    }

    @Override
    public void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        switch (facing) {
            case BACK:
                android.arch.lifecycle.SiYSHRe.trackFaceCameraSwitchClick("face", "back");
                break;
            case FRONT:
                android.arch.lifecycle.SiYSHRe.trackFaceCameraSwitchClick("face", "front");
                break;
        }
    }
}
