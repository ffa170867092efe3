package unnamed;

import faceapp.aging.ai.face.scanner.R;

/**
 * Aging (time machine: 60 and 100 years old): the face camera router of the feature "face".
 */
public class FaceScanDelegate extends FaceCameraRouter {

    public FaceScanDelegate() {
        super(R.string.q6, "face", "face");
    }
}
