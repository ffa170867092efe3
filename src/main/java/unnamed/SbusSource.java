package unnamed;

import com.module.horoscope.subscription.SbusDelegate;

import java.util.HashMap;

/**
 * Router of an entrance that only opens the subscription page: the page closes back to the opener
 * after a purchase as well as without one; the opener reads the page's result.
 */
public final class SbusSource extends BaseDelegateAction {

    public SbusSource(String from) {
        super(from, null);
    }

    public SbusSource(String from, HashMap<String, Object> params) {
        super(from, params);
    }

    @Override
    public final void onPurchaseSuccess(SbusDelegate delegate) {
        delegate.pop();
    }

    @Override
    public final void onFinish(SbusDelegate delegate) {
        delegate.pop();
    }
}
