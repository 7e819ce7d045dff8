/*
 * Walks the elements of a set stored as a map from each element to a node that links to the next
 * element, following that chain from the key given at construction. The number of steps is bounded
 * by map.size() rather than by reaching a null link. The iterator is read-only.
 */
package app.collections;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

public final class PersistentSetIterator<E> implements Iterator<E>, KMappedMarker {
    /**
     * Key to return on the next call. It is replaced by each visited node's next link.
     */
    public Object nextKey;
    /**
     * Count of elements already returned; hasNext is true while it is below the map's size.
     */
    public int index;
    @NotNull
    public final Map<E, PersistentSetNode> map;

    public PersistentSetIterator(Object nextKey, @NotNull Map<E, PersistentSetNode> map) {
        this.nextKey = nextKey;
        this.map = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.size();
    }

    @Override
    public final E next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        else {
            E nextKey = (E)this.nextKey;
            ++this.index;
            // A missing entry stops the walk with ConcurrentModificationException. By then index
            // has already been incremented.
            final PersistentSetNode entry = this.map.get(nextKey);
            if (entry == null) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Hash code of an element (");
                sb.append(nextKey);
                sb.append(") has changed after it was added to the persistent set.");
                throw new ConcurrentModificationException(sb.toString());
            }
            else {
                this.nextKey = entry.next;
                return nextKey;
            }
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
