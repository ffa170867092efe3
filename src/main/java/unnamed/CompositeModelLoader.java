/*
 * Combines a loader that yields InputStreams and one that yields ParcelFileDescriptors into a
 * single loader. Each request is passed with the same model, width and height to whichever loaders
 * exist, and the two results are wrapped together in an FXenoiG.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class CompositeModelLoader<A> implements KviXBVS<A, viTblDK> {
    private final KviXBVS<A, InputStream> streamLoader;
    private final KviXBVS<A, ParcelFileDescriptor> fileDescriptorLoader;

    public CompositeModelLoader(KviXBVS<A, InputStream> streamLoader,
                                KviXBVS<A, ParcelFileDescriptor> fileDescriptorLoader) {
        // Either loader may be null, but not both, so at least one source is always queried.
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new NullPointerException("At least one of streamLoader and fileDescriptorLoader must be"
                    + " non null");
        }
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
    }

    @Override
    public final TSyMcTv<viTblDK> QXOrxxQ(A model, int width, int height) {
        TSyMcTv<InputStream> streamItemSet = null;
        if (streamLoader != null) {
            streamItemSet = streamLoader.QXOrxxQ(model, width, height);
        }
        TSyMcTv<ParcelFileDescriptor> fileDescriptorItemSet = null;
        if (fileDescriptorLoader != null) {
            fileDescriptorItemSet = fileDescriptorLoader.QXOrxxQ(model, width, height);
        }

        // Null only when neither loader produced a result; a single result is still wrapped, with
        // null in the other slot.
        if(streamItemSet == null && fileDescriptorItemSet == null) {
            return null;
        }

        return new FXenoiG(streamItemSet, fileDescriptorItemSet);
    }
}
