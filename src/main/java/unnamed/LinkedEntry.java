/*
 * Lets ScoreInfo walk a chain of LinkedEntry2 nodes between start and end by taking the left
 * neighbour from prev and the right neighbour from next.
 */
package unnamed;

final class LinkedEntry<K, V> extends ScoreInfo<K, V> {
    LinkedEntry(LinkedEntry2<K, V> start, LinkedEntry2<K, V> end) {
        super(start, end);
    }

    @Override
    final LinkedEntry2<K, V> getLeft(LinkedEntry2<K, V> node) {
        return node.prev;
    }

    @Override
    final LinkedEntry2<K, V> getRight(LinkedEntry2<K, V> node) {
        return node.next;
    }
}
