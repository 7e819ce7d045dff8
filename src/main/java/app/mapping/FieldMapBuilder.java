/*
 * Builds lookup data on demand, chosen by classId. Id 0 indexes every MappedField entry in a
 * LinkedHashMap under its key field. Any other id returns the shared Empties.EMPTY object.
 */
package app.mapping;

import app.empty.Empties;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class FieldMapBuilder implements Function0 {
    public final int classId;

    public FieldMapBuilder(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // Index all entries by their key.
                    kotlin.collections.c_2 entries = MappedField.entries;
                    // The size hint falls back to 10 when entries has no known size, and
                    // mapCapacity turns that count into a map capacity.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    // The capacity is never below 16, so a small result such as 4 is raised to 16,
                    // while 40 is used as is.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map map = new LinkedHashMap<>(initialCapacity);
                    for (Object entry : entries) {
                        // A later entry with the same key replaces the earlier value but keeps the
                        // key's first position, because LinkedHashMap keeps insertion order on
                        // re-put.
                        map.put(((MappedField) entry).key, entry);
                    }
                    return map;
                }
            default:
                // Every id other than 0 lands here and gets the same Empties.EMPTY instance, not a
                // new map.
                return Empties.EMPTY;
        }
    }
}
