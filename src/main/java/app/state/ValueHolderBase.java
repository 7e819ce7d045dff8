/*
 * Abstract ValueType that passes false to its superclass and leaves getValue to subclasses.
 */
package app.state;

public abstract class ValueHolderBase<T> extends ValueType<T> {

    public abstract T getValue();

    protected ValueHolderBase() {
        super(false);
    }
}
