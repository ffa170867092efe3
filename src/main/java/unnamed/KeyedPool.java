/*
 * Holds a key and a LIFO stack of values. It links to neighbours through next and prev, which
 * start pointing at the node itself, so a lone node forms a one-element ring.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class KeyedPool<K, V>
{
    private List<V> values;
    KeyedPool<K, V> next = this;
    KeyedPool<K, V> prev = this;
    final K key;

    public KeyedPool()
    {
        this(null);
    }

    public KeyedPool(K key)
    {
        this.key = key;
    }

    public final V pop()
    {
        int count = this.size();

        // Takes from the end, so the newest value comes out first; an empty node returns null.
        if (count > 0)
            return this.values.remove(count - 1);

        return null;
    }

    public final int size()
    {
        return this.values != null
                ? this.values.size()
                : 0;
    }

    public final void push(V value)
    {
        if (this.values == null)
            this.values = new ArrayList<>();

        this.values.add(value);
    }
}
