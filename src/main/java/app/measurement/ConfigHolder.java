/*
 * Holds one zzdy value in a final field and adds no behaviour.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzdy;

public final class ConfigHolder {
    public final zzdy config;

    public ConfigHolder(zzdy config) {
        this.config = config;
    }
}
