/*
 * Action used from the subscription screen. Finishing opens MainDelegate; a successful purchase
 * opens the ethnicity chooser for the stored ethnicity.
 */
package unnamed;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;

public final class EthnicityAction extends BaseDelegateAction implements Serializable {
    private String ethnicity;

    public EthnicityAction(String code, String ethnicity) {
        // No second argument is passed to the base action.
        super(code, null);
        this.ethnicity = ethnicity;
    }

    @Override
    public final void onFinish(SbusDelegate activity) {
        activity.start(MainDelegate.class);
    }

    @Override
    public final void onPurchaseSuccess(SbusDelegate activity) {
        // Only this path checks for a null activity; onFinish does not.
        if (activity == null) {
            return;
        }

        activity.start(ChooseEthnicityDelegate
                .newInstance(ethnicity).setReturnResult(false));
    }
}
