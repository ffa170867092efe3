/*
 * Holds a loader factory, a model loader and the data class, and starts a LoadRequest for a model.
 */
package unnamed;

public final class LoadRequestBuilder<A, T> {
    final LoaderFactory factory;
    final ModelLoader<A, T> modelLoader;
    final Class<T> dataClass;

    LoadRequestBuilder(LoaderFactory loaderFactory, ModelLoader modelLoader, Class cls) {
        this.factory = loaderFactory;
        this.modelLoader = modelLoader;
        this.dataClass = cls;
    }

    /**
     * Each call makes a new LoadRequest tied to this builder and the given model.
     */
    public final LoadRequest forModel(Object obj) {
        return new LoadRequest(this, obj);
    }
}
