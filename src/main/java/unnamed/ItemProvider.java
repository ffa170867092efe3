/*
 * Supplies the current ProvidedItem list. DEFAULT is a shared DefaultItemProvider.
 */
package unnamed;

import java.util.List;

public interface ItemProvider {
    /**
     * 默认的条目提供者。
     */
    ItemProvider DEFAULT = new DefaultItemProvider();

    /**
     * 获取当前条目列表。
     *
     * @return 条目列表
     */
    List<ProvidedItem> getItems();
}
