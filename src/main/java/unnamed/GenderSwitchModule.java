package unnamed;

import faceapp.aging.ai.face.scanner.R;

/**
 * Gender swap: the face camera router of the feature "gender".
 */
public class GenderSwitchModule extends FaceCameraRouter {

    public GenderSwitchModule() {
        super(R.string.pv, "gender", "gender");
    }
}
