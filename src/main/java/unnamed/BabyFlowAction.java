/*
 * Chooses the next screen after a purchase or a finished subscription flow, depending on whether
 * baby mode is set.
 */
package unnamed;

import com.module.horoscope.main.baby.BabyPredictResultDelegate;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;

public final class BabyFlowAction extends BaseDelegateAction implements Serializable {
    private boolean babyMode = false;

    public BabyFlowAction(String type, boolean babyMode) {
        super(type, null);
        this.babyMode = babyMode;
    }

    @Override
    public final void onPurchaseSuccess(SbusDelegate sbusDelegate) {
        if (sbusDelegate == null) {
            return;
        }
        // In baby mode the subscription screen is popped. Otherwise the ethnicity chooser opens
        // for "baby" with result return turned off.
        if (babyMode) {
            sbusDelegate.pop();
        } else {
            sbusDelegate.start(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(false));
        }
    }

    /**
     * Unlike onPurchaseSuccess, this method does not check for a null delegate.
     */
    @Override
    public final void onFinish(SbusDelegate sbusDelegate) {
        if (babyMode) {
            sbusDelegate.pop();
        } else {
            // Outside baby mode, the baby prediction result screen opens with no template data.
            sbusDelegate.start(BabyPredictResultDelegate.newInstance((com.module.horoscope.main.face.TemplateData) null));
        }
    }
}
