/*
 * Read-only Iterable over a StringList. Each iterator call returns a new ReverseArrayIterator, so
 * every loop starts again from the first name.
 */
package app.types.descriptors;

import generated.StringList;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class ReverseIterable implements Iterable<String>, ReadOnlyMarker {
    public final StringList list;

    public ReverseIterable(StringList list) {
        this.list = list;
    }

    @Override
    public final Iterator<String> iterator() {
        return new ReverseArrayIterator(this.list);
    }
}
