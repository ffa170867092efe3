package unnamed;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.Serializable;

public final class MainDelegateCallback extends BaseDelegateAction implements Serializable {
    public MainDelegateCallback(String debugTag) {
        super(debugTag, null);
    }

    /**
     * onPurchaseSuccess skips a null delegate, but onFinish has no such check and needs a non-null one.
     */
    @Override
    public final void onPurchaseSuccess(SbusDelegate sbusDelegate) {
        if (sbusDelegate == null) return;
        setMainDelegate(sbusDelegate);
    }

    @Override
    public final void onFinish(SbusDelegate osHooker) {
        setMainDelegate(osHooker);
    }

    /**
     * Each call installs a new MainDelegate.
     */
    private static void setMainDelegate(SbusDelegate osHooker) {
        osHooker.startWithPop(new MainDelegate());
    }

}
