package app.ui2;

/**
 * Ignores every flag, so setFlag has no effect through it.
 */
public final class NoOpFlagSetter implements FlagSetter {
    @Override
    public final void setFlag(int flag, boolean value) {
    }
}
