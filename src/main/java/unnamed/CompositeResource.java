/*
 * Resource wrapping a zmKjoos that can hold a Bitmap resource and a cHmeHyh resource. The int
 * query and the returned object come from the wrapper, and release is forwarded to each inner
 * resource.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CompositeResource implements UNbRqZc {
    private final zmKjoos data;

    public CompositeResource(zmKjoos data) {
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = data;
    }

    @Override
    public final int kSDTDeV() {
        return data.QXOrxxQ();
    }

    @Override
    public final void Xbtdzmu() {
        // Either inner resource may be absent, so each is null-checked before its release call.
        UNbRqZc<Bitmap> bitmapResource = data.cILKKeA();
        if (bitmapResource != null) {
            bitmapResource.Xbtdzmu();
        }
        UNbRqZc<cHmeHyh> gifResource = data.kSDTDeV();
        if (gifResource != null) {
            gifResource.Xbtdzmu();
        }
    }

    @Override
    public final Object cILKKeA() {
        return data;
    }
}
