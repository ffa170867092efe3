package unnamed;

/**
 * Input and output share type Z, so transformations can be chained.
 */
public interface ResourceTransformer<Z> {

  /**
   * Transforms the given {@link LoadedResource} and returns the resulting {@link LoadedResource}.
   *
   * @param resource the {@link LoadedResource} to transform
   * @param outWidth the width of the transformed resource
   * @param outHeight the height of the transformed resource
   */
  LoadedResource<Z> transform(LoadedResource<Z> resource, int outWidth, int outHeight);

  /** Returns the id of this transformation. */
  String getId();
}
