package unnamed;

/**
 * Hook that receives a thread together with a runnable to handle.
 */
public interface ThreadInterceptor {
    void intercept(Thread thread, Runnable runnable);
}
