package unnamed;

public interface Request2 {
    boolean isRunning();

    void begin();

    boolean isComplete();

    void clear();

    void pause();

    /**
     * ImageManager.clear calls this before detaching the request from its target.
     */
    void recycle();

    boolean isCancelled();
}
