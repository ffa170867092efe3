/*
 * Stores a row's fields in an insertion-ordered map; the Builder collects them and build() gives
 * each entity its own copy, so later Builder calls do not reach entities already built.
 */
package com.ui.core.recycler;

import java.util.LinkedHashMap;

/**
 * A list row's data as key/value fields; MultipleFields.ITEM_TYPE picks the row's layout.
 */
public final class MultipleItemEntity {

    private final LinkedHashMap<Object, Object> fields;

    private MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.fields = fields;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final int getItemType() {
        // Unboxes the stored ITEM_TYPE, so a row built without it throws NullPointerException here
        // and a non-Integer value throws ClassCastException.
        return (int) fields.get(MultipleFields.ITEM_TYPE);
    }

    public final Object getField(Object key) {
        return fields.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    public static final class Builder {

        private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

        public final Builder setField(Object key, Object value) {
            fields.put(key, value);
            return this;
        }

        public final MultipleItemEntity build() {
            return new MultipleItemEntity(new LinkedHashMap<>(fields));
        }
    }
}
