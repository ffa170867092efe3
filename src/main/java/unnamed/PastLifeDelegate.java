/*
 * Camera-screen handler for the past_life feature, and every tracking call passes past_life. Each
 * lifecycle callback first runs the parent's version, then navigates the CoreDelegate passed in.
 * Attach opens MainDelegate and shows the recommend dialog, resume opens FaceCameraDelegate, and
 * detach opens GalleryDelegate. Stop pops the current page, and destroy replaces it with
 * FaceDetectAnimDelegate. onCreate, onPause and facing changes only send tracking events.
 */
package unnamed;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.gallery.controller.GalleryDelegate;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceDetectAnimDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public final class PastLifeDelegate extends ResPair
{
    public PastLifeDelegate()
    {
        // The same string resource is passed for all three values.
        super(R.string.q1, R.string.q1, R.string.q1);
    }

    @Override
    public final void onAttach(CoreDelegate p)
    {
        super.onAttach(p);
        android.arch.lifecycle.EventAgent.trackFaceCameraBack("past_life");
        p.start(MainDelegate.class);
        android.arch.lifecycle.EventAgent.showRecommendDialog(p.getHostActivity(), "");
    }

    @Override
    public final void onStop(CoreDelegate p)
    {
        super.onStop(p);
        p.pop();
    }

    @Override
    public final void onDestroy(CoreDelegate p)
    {
        super.onDestroy(p);
        p.startWithPop(FaceDetectAnimDelegate.newInstance(this));
    }

    @Override
    public final void onResume(CoreDelegate p)
    {
        super.onResume(p);
        p.start(FaceCameraDelegate.class);
    }

    @Override
    public final void onAttachWithRouter(CoreDelegate p, PageRouteAction action)
    {
        super.onAttachWithRouter(p, action);
        // Routing is left entirely to the action, which opens its page on the given delegate.
        action.openPage(p);
    }

    @Override
    public final void onDetach(CoreDelegate p)
    {
        super.onDetach(p);
        android.arch.lifecycle.EventAgent.trackFaceCameraGalleryClick("past_life");
        p.start(GalleryDelegate.newInstance(this));
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        android.arch.lifecycle.EventAgent.trackFaceCameraPage("past_life");
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        android.arch.lifecycle.EventAgent.trackFaceCameraClick("past_life");
    }

    @Override
    public final void onFacingChanged(Facing facing)
    {
        super.onFacingChanged(facing);

        // Only FRONT and BACK are tracked; any other facing value sends nothing.
        switch (facing)
        {
            case FRONT:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("past_life", "front");
                break;
            case BACK:
                android.arch.lifecycle.EventAgent.trackFaceCameraSwitchClick("past_life", "back");
                break;
        }
    }
}
