package unnamed;

/**
 * Combines a ResultSource and a Transformer.
 *
 * @param <I> Input Type
 * @param <O> Output Type
 */
public interface ValueTransform<I, O> extends ResultSource<O>, Transformer<I, O> {
	/**
	 * Converts one input into the output type this source provides.
	 */
	O transform(I input);
}
