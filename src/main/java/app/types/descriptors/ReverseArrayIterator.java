/*
 * Read-only iterator over a StringList's names. It walks forward by computing index =
 * elementsCount - remaining. With 3 elements, remaining goes 3, 2, 1 and yields indices 0, 1 and
 * 2.
 */
package app.types.descriptors;

import generated.StringList;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class ReverseArrayIterator implements Iterator, ReadOnlyMarker {
    public final StringList list;
    /**
     * Starts at elementsCount, so an empty list makes hasNext false from the first call.
     */
    public int remaining;

    public ReverseArrayIterator(StringList list) {
        this.list = list;
        this.remaining = list.elementsCount;
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public final Object next() {
        StringList list = this.list;
        // Counts down from the element count, so names are returned from the first one on
        int remaining = this.remaining--;
        // The pre-decrement value is used, so the first call reads index 0, not 1.
        return list.names[list.elementsCount - remaining];
    }

    @Override
    public final void remove() {
        // Always throws, because the underlying names are read only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
