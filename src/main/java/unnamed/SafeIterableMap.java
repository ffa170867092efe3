/*
 * A map stored as a doubly linked list in insertion order, with head as the eldest entry and tail
 * as the newest. Lookups scan the list linearly with equals. Every iterator handed out is
 * registered as a key in a WeakHashMap, which serves as a weak set. When an entry is removed, each
 * live iterator is told through onRemoved before the entry is unlinked, so the map can change
 * during iteration. Iterators that are no longer referenced drop out of the set by themselves.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
   LinkedEntry2<K, V> head;
   private LinkedEntry2<K, V> tail;
   private WeakHashMap<BitmapDrawable2<K, V>, Boolean> iterators = new WeakHashMap();
   private int size = 0;

   /**
    * Returns null when no key matches. equals is called on the stored keys, so stored keys must
    * not be null.
    */
   protected LinkedEntry2<K, V> findEntry(K k) {
      LinkedEntry2 entry;
      for(entry = this.head; entry != null && !entry.key.equals(k); entry = entry.next) {

      }
      return entry;
   }

   /**
    * An existing value is kept, not replaced. Because values are non-null, a null return means the
    * pair was just appended.
    */
   public V putIfAbsent(@NonNull K key, @NonNull V v) {
      LinkedEntry2<K, V> entry = this.findEntry(key);
      if (entry != null) {
         return entry.value;
      } else {
         this.pushEntry(key, v);
         return null;
      }
   }

   /**
    * Appends at the tail without checking for duplicates, so callers must call findEntry first, as
    * putIfAbsent does. Otherwise two entries could share a key.
    */
   protected final LinkedEntry2<K, V> pushEntry(@NonNull K key, @NonNull V v) {
      LinkedEntry2 entry = new LinkedEntry2(key, v);
      ++this.size;
      // For an empty list, the new entry becomes both head and tail.
      if (this.tail == null) {
         this.head = entry;
         this.tail = this.head;
         return entry;
      } else {
         this.tail.next = entry;
         entry.prev = this.tail;
         this.tail = entry;
         return entry;
      }
   }

   public V remove(@NonNull K key) {
      LinkedEntry2<K, V> entry = this.findEntry(key);
      if (entry == null) {
         return null;
      } else {
         --this.size;
         // Iterators are notified while the entry's prev and next links are still intact, so
         // onRemoved can use them to move past the removed entry.
         if (!this.iterators.isEmpty()) {
            for (BitmapDrawable2<K, V> listener : this.iterators.keySet()) {
               listener.onRemoved(entry);
            }
         }

         if (entry.prev != null) {
            entry.prev.next = entry.next;
         } else {
            this.head = entry.next;
         }

         if (entry.next != null) {
            entry.next.prev = entry.prev;
         } else {
            this.tail = entry.prev;
         }

         // The removed entry's links are cleared only after the neighbours have been relinked
         // around it and the iterators have been notified.
         entry.next = null;
         entry.prev = null;
         return entry.value;
      }
   }

   public final int size() {
      return this.size;
   }

   @Override
   @NonNull public Iterator<Map.Entry<K, V>> iterator() {
      // Each iterator is registered with an unused Boolean value so that later removals reach it.
      LinkedEntry ascending = new LinkedEntry(this.head, this.tail);
      this.iterators.put(ascending, Boolean.FALSE);
      return ascending;
   }

   public final Iterator<Map.Entry<K, V>> descendingIterator() {
      // Walks from tail to head, newest entry first.
      DescendingIterator<K, V> iterator = new DescendingIterator(this.tail, this.head);
      this.iterators.put(iterator, Boolean.FALSE);
      return iterator;
   }

   public final IteratorWithAdditions iteratorWithAdditions() {
      // Registered like the other iterators, so removals during iteration reach it as well.
      IteratorWithAdditions iterator = new IteratorWithAdditions(this, (byte)0);
      this.iterators.put(iterator, Boolean.FALSE);
      return iterator;
   }

   /**
    * eldest and newest both return null when the map is empty.
    */
   public final Map.Entry<K, V> eldest() {
      return this.head;
   }

   public final Map.Entry<K, V> newest() {
      return this.tail;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof SafeIterableMap)) {
         return false;
      } else {
         SafeIterableMap safeMap = (SafeIterableMap)o;
         if (this.size != safeMap.size) {
            return false;
         } else {
            Iterator<Map.Entry<K, V>> thisIterator = this.iterator();
            Iterator otherIterator = safeMap.iterator();

            while (thisIterator.hasNext() && otherIterator.hasNext()) {
               Map.Entry<K, V> next = thisIterator.next();
               Object otherNext = otherIterator.next();
               if (next == null && otherNext != null || next != null && !next.equals(otherNext)) {
                  return false;
               }
            }
            return !thisIterator.hasNext() && !otherIterator.hasNext();
         }

      }
   }

   @Override
   public String toString() {
      // Joins each entry's toString with ", " inside square brackets. An empty map gives "[]".
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      Iterator itr = iterator();

      while(itr.hasNext()) {
         builder.append(itr.next().toString());
         if (itr.hasNext()) {
            builder.append(", ");
         }
      }
      return builder.append("]").toString();
   }

}
