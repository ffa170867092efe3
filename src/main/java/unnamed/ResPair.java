/*
 * Holds up to three Android string resource ids and provides lifecycle hooks that take a
 * CoreDelegate, a page route action or a camera Facing. The two-argument constructor leaves the
 * third id at 0, the int default. getDefaultResId reads a static value from ResConstants rather
 * than anything stored in the instance.
 */
package unnamed;

import android.support.annotation.StringRes;

import com.module.horoscope.main.router.PageRouteAction;
import com.otaliastudios.cameraview.Facing;
import com.ui.core.delegate.CoreDelegate;

import java.io.Serializable;

public class ResPair implements Serializable {
    @StringRes
    private int primaryResId;
    @StringRes
    private int secondaryResId;
    @StringRes
    private int tertiaryResId;

    /**
     * getTertiaryResId returns 0 for objects built with this constructor.
     */
    public ResPair(int primaryResId, int secondaryResId) {
        this.primaryResId = primaryResId;
        this.secondaryResId = secondaryResId;
    }

    public ResPair(int primaryResId, int secondaryResId, int tertiaryResId) {
        this.primaryResId = primaryResId;
        this.secondaryResId = secondaryResId;
        this.tertiaryResId = tertiaryResId;
    }

    public final int getPrimaryResId() {
        return primaryResId;
    }

    public final int getSecondaryResId() {
        return secondaryResId;
    }

    public final int getTertiaryResId() {
        return tertiaryResId;
    }

    public static int getDefaultResId() {
        return ResConstants.defaultResId;
    }

    /**
     * Every hook below has an empty body and does nothing unless a subclass overrides it; the
     * class is not final.
     */
    public void onCreate() {
    }

    public void onFacingChanged(Facing facing) {
    }

    public void onAttach(CoreDelegate coreDelegate) {
    }

    public void onAttachWithRouter(CoreDelegate coreDelegate, PageRouteAction pageRouteAction) {
    }

    public void onDetach(CoreDelegate coreDelegate) {
    }

    public void onResume(CoreDelegate coreDelegate) {
    }

    public void onPause() {
    }

    public void onStop(CoreDelegate coreDelegate) {
    }

    public void onDestroy(CoreDelegate coreDelegate) {

    }
}
