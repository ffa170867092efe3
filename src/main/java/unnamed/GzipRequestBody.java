/*
 * Request body that keeps a delegate's media type but writes the delegate's bytes through a sink
 * built from NyJbRza around the given sink.
 */
package unnamed;

import java.io.IOException;

final class GzipRequestBody extends MJjSXXy {
    private ProgressListener progress;
    private MJjSXXy delegate;

    GzipRequestBody(ProgressListener progress, MJjSXXy delegate) {
        this.progress = progress;
        this.delegate = delegate;
    }

    @Override
    public final rWbPKtx QXOrxxQ() {
        return delegate.QXOrxxQ();
    }

    @Override
    public final void QXOrxxQ(SvXOAiR sink) throws IOException {
        SvXOAiR progressSink = GxaOWnC.QXOrxxQ(new NyJbRza(sink));
        delegate.QXOrxxQ(progressSink);
        // The wrapping sink is closed once the delegate has written, before this method returns.
        progressSink.close();
    }

    @Override
    public final long cILKKeA() {
        // -1 replaces the delegate's length, as the bytes pass through the wrapping sink.
        return -1;
    }
}
