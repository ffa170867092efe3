package unnamed;

/**
 * A one-argument function: turns an input into an output (the callbacks of the share, compress
 * and dialog flows take the result file or view here and usually return Unit).
 *
 * @param <I> input type
 * @param <O> output type
 */
public interface Transformer<I, O> {

    O apply(I input);
}
