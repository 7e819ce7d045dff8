/*
 * Captures the device's current UTC offset in minutes and a lower-case language-country locale tag
 * in refresh. It exposes both through getters that call ensureInitialized before reading.
 */
package app.consent2;

import java.util.Locale;

import text.StringUtils;

public final class LocaleTimeInfo extends BaseComponent {
    public long offsetMinutes;
    public String localeTag;

    @Override
    public final boolean refresh()
    {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.MINUTES;
        // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET, so daylight saving is
        // included, and the millisecond sum is truncated to whole minutes. Example: 3,600,000 +
        // 3,600,000 ms gives 120.
        long tzOffsetMinutes = timeUnit.convert(calendar.get(15) + calendar.get(16), java.util.concurrent.TimeUnit.MILLISECONDS);
        this.offsetMinutes = tzOffsetMinutes;
        Locale locale = Locale.getDefault();
        // Lower-casing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules.
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        localeTag = StringUtils.concat(language, "-", country);
        return false;
    }

    public final long getOffsetMinutes() {
        ensureInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return this.localeTag;
    }


    public LocaleTimeInfo(MeasurementApp app) {
        super(app);
    }
}
