/*
 * Builds an ItemSet from the collected items by copying them into a LinkedHashSet, which drops
 * duplicates and keeps the order in which items were first added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ItemSetBuilder {
   private final List<Item> items = new ArrayList();

   public final ItemSet build() {
      Set items = new LinkedHashSet(this.items);
      return new ItemSet(items, null);
   }
 }
