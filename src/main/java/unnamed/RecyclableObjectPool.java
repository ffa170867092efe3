/*
 * Recycles Poolable objects: acquire reuses a queued one or creates a new one. offer queues a
 * returned object while fewer than 20 are held and drops it otherwise.
 */
package unnamed;

import java.util.Queue;

abstract class RecyclableObjectPool<T extends Poolable>
{
    private static final int MAX_POOL_SIZE = 20;

    private final Queue<T> pool = ThreadAssert.createQueue(20);

    protected abstract T create();

    protected final T acquire()
    {
        T capture = pool.poll();
        return capture == null ? create() : capture;
    }

    public final void offer(T object)
    {
        if (pool.size() < MAX_POOL_SIZE)
            pool.offer(object);
    }
}
