/*
 * Mutable holder of two boolean flags that start out false.
 */
package app.state;

public final class FlagPair {
    public boolean isVisible;
    public boolean isEnabled;
}
