package unnamed;

import faceapp.aging.ai.face.scanner.R;

/**
 * Charm check (beauty score): the face camera router of the feature "beauty".
 */
public class CharmCheckModule extends FaceCameraRouter {

    public CharmCheckModule() {
        super(R.string.c2, "beauty", "");
    }
}
