/*
 * Wraps a StateCallback so that each onShow first calls ChannelController.reportAttributionParams
 * and then forwards. onHide only forwards, and a null delegate is skipped in both.
 */
package android.lib.channel.track;

import com.module.horoscope.widget.StateCallback;

final class ForwardingCallback implements StateCallback {
    private StateCallback delegate;

    public ForwardingCallback(StateCallback callback) {
        delegate = callback;
    }

    @Override
    public final void onShow() {
        ChannelController.reportAttributionParams();
        if (delegate != null)
            delegate.onShow();
    }

    @Override
    public final void onHide() {
        if (delegate != null)
            delegate.onHide();
    }
}
