/*
 * Interface for objects that supply one Serializable value through getValue.
 */
package app.contract;

import java.io.Serializable;

public interface SerializableProvider {
    Serializable getValue();
}
