/*
 * Immutable wrapper of one long; RunnableTask passes it to trySelect as the clause.
 */
package app.coroutines.select;

public final class TimestampHolder {

    public final long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
