/*
 * Scheduled by ConversionListener five seconds after a successful buy-user update, it calls onHide
 * on the tracker's config if that config is set.
 */
package android.lib.channel.track;

final class DelayedCallback implements Runnable {
    private ConversionListener conversionListener;

    DelayedCallback(ConversionListener conversionListener) {
        this.conversionListener = conversionListener;
    }

    @Override
    public final void run() {
        if (conversionListener.owner.config != null) {
            conversionListener.owner.config.onHide();
        }
    }
}
