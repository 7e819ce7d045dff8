package app.di2;

import org.jetbrains.annotations.NotNull;

public final class CachedPropertyHolder {

    @NotNull
    public static final df.a_2 sharedValue;

    static {
        // Built once during class initialization and then shared by every reader.
        sharedValue = B1.a_2.e(new DispatchLambda(0));
    }
}
