/*
 * Extends DualLoaderFactory with getters for a model loader and a resource transcoder.
 */
package unnamed;

public interface LoadPipeline<A, T, Z, R> extends DualLoaderFactory<T, Z> {
    ModelLoader<A, T> getModelLoader();

    ResourceTranscoder<Z, R> getTranscoder();
}
