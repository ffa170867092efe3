/*
 * Wraps a value in an instance reused from a shared static queue. obtain polls an instance or
 * creates one, then sets its value and zeroes its sizes; recycle offers it back to the queue.
 */
package unnamed;

import java.util.Queue;

final class PooledValue<A> {
    private static final Queue<PooledValue<?>> POOL = ThreadAssert.createQueue(0);
    private A value;
    private int width;
    private int height;

    static <A> PooledValue<A> obtain(A a) {
        PooledValue pooledValue = POOL.poll();
        if (pooledValue == null) {
            pooledValue = new PooledValue();
        }
        pooledValue.value = a;
        pooledValue.height = 0;
        pooledValue.width = 0;
        return pooledValue;
    }

    private PooledValue() {
    }

    public final void recycle() {
        POOL.offer(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PooledValue)) {
            return false;
        }
        PooledValue pooledValue = (PooledValue) obj;
        // Equality and hash depend on value alone and ignore width and height, so two wrappers of
        // equal values match.
        if (this.value.equals(pooledValue.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 0;
    }
}
