package app.ui2;

public interface FlagSetter {
    void setFlag(int flag, boolean value);

    /**
     * Only the mask bit with value 2 is read: mask 3 forces false, and mask 1 passes value
     * through.
     */
    public static final class FlagDefaults {
        // Calls setFlag(16, ...), using false for the value when bit 2 of the mask is set.
        public static void setFlag(FlagSetter flagSetter, boolean value, int mask) {
            flagSetter.setFlag(16, (mask & 2) != 0 ? false : value);
        }
    }
}
