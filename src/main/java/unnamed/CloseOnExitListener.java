/*
 * Callback built with a CloseSource and a buffer size; each callback recycles its first argument
 * as a Poolable and ignores the second.
 */
package unnamed;

final class CloseOnExitListener extends BaseCallback {
    private CloseSource source;

    @Override
    protected final void onCallback(Object arg1, Object arg2) {
        ((Poolable) arg1).recycle();
    }

    CloseOnExitListener(CloseSource source, int bufferSize) {
        super(bufferSize);
        this.source = source;
    }
}
