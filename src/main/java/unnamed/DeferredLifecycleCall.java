/*
 * Captures a key and a value so that EventAgent.writeStringToFile can be called with them later,
 * on whatever thread runs this Runnable.
 */
package unnamed;

final class DeferredLifecycleCall implements Runnable {
    private String key;
    private String value;

    DeferredLifecycleCall(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        android.arch.lifecycle.EventAgent.writeStringToFile(this.key, this.value);
    }
}
