/*
 * A request's lifecycle: begin, pause, clear and recycle, plus state queries.
 */
package unnamed;

public interface ResourceRequest {
    boolean isRunning();

    void begin();

    boolean isComplete();

    void clear();

    void pause();

    void recycle();

    boolean isCancelled();
}
