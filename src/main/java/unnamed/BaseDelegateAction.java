package unnamed;

import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Router handed to the subscription page (SbusDelegate.newInstance): the entrance it was opened
 * from, optional parameters for the page that follows, and where to go after a purchase or when
 * the page closes without one.
 */
public abstract class BaseDelegateAction implements Serializable {

    private final String from;
    private final HashMap<String, Object> params;

    public BaseDelegateAction(String from, HashMap<String, Object> params) {
        this.from = from;
        this.params = params;
    }

    public final String getFrom() {
        return from;
    }

    public final HashMap<String, Object> getParams() {
        return params;
    }

    /** The user bought a subscription on the page. */
    public abstract void onPurchaseSuccess(SbusDelegate delegate);

    /** The page closes without a purchase. */
    public abstract void onFinish(SbusDelegate delegate);
}
