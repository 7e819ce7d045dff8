/*
 * Start and end indices, both -1 until assigned.
 */
package app.state;

public final class SelectionIndices {
    public int start = -1;
    public int end = -1;
}
