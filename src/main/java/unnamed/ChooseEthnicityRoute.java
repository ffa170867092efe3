/*
 * Decides where to navigate after a subscription screen ends, either popping back or opening an
 * ethnicity or time-machine screen with the stored ethnicity key.
 */
package unnamed;

import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.TimeMachineDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;

public final class ChooseEthnicityRoute extends BaseDelegateAction implements Serializable {
    private boolean finishOnly = false;
    private String ethnicityKey;


    /**
     * Passes a null second argument to BaseDelegateAction; finishOnly true makes both callbacks
     * just pop the delegate.
     */
    public ChooseEthnicityRoute(String key,boolean finishOnly,String ethnicityKey) {
        super(key, null);
        this.finishOnly = finishOnly;
        this.ethnicityKey=ethnicityKey;
    }

    @Override
    public final void onPurchaseSuccess(SbusDelegate delegate) {
        // A null delegate makes this callback do nothing.
        if (delegate == null) {
            return;
        }
        if (finishOnly) {
            delegate.pop();
            return;
        }
        delegate.start(ChooseEthnicityDelegate.newInstance(ethnicityKey).setReturnResult(false));
    }

    @Override
    public final void onFinish(SbusDelegate delegate) {
        if (finishOnly) {
            delegate.pop();
            return;
        }
        // On finish the route opens the time-machine screen rather than the ethnicity picker.
        delegate.start(TimeMachineDelegate.newInstance(ethnicityKey));
    }
}
