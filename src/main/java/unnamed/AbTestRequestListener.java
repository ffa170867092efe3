/*
 * Outcome of an A-B request: failure reason, ids and code, or reply.
 */
package unnamed;

public interface AbTestRequestListener {
    void onStringResult(String key, int[] status, String data);

    void onBooleanResult(String key, int[] status, boolean data);
}
