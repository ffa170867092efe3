/*
 * Callback that receives a Resource of any type when it is ready.
 */
package unnamed;

public interface ResourceCallback {
    void onResourceReady(Resource<?> resource);
}
