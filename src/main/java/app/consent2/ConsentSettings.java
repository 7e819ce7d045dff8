/*
 * Holds a consent status per consent type together with a numeric source that ranks where the
 * settings came from. Instances are built from a Bundle of "granted"/"denied" strings or from a
 * compact string such as "G110". merge and fillMissing each combine two instances into a new one,
 * and toCompactString and toLegacyString write them back out. Parsing, merging, formatting and
 * equality cover only AD_STORAGE and ANALYTICS_STORAGE, while isEnabled and hasNewDenial accept
 * any type.
 */
package app.consent2;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {

    public enum ConsentType{
        AD_STORAGE("ad_storage"),
        ANALYTICS_STORAGE("analytics_storage"),
        AD_USER_DATA("ad_user_data"),
        AD_PERSONALIZATION("ad_personalization");

        public final String key;

        ConsentType(String key) { this.key = key; }

    }

    /**
     * Ranks where the settings came from; sourceName gives its label and isHigherPriority compares
     * two values.
     */
    public final int source;
    public static final ConsentSettings DEFAULT = new ConsentSettings(100);
    public final EnumMap<ConsentType, ConsentStatus> states;

    public static String sourceName(int source){
        switch (source) {
            case -30: return "TCF";
            case -20: return "API";
            case -10: return "MANIFEST";
            case 0:   return "1P_API";
            case 30:  return "1P_INIT";
            case 90:  return "REMOTE_CONFIG";
            case 100: return "UNKNOWN";
            default:  return "OTHER";
        }
    }

    /**
     * Lower numbers win, equal sources overwrite, and -20 and -30 overwrite each other in either
     * direction. Example: incoming 0 over current 30 gives true, incoming 90 over current 30 gives
     * false, and incoming -20 over current -30 gives true.
     */
    public static boolean isHigherPriority(int incoming, int current){
        return (incoming == -20 && current == -30)
                || (incoming == -30 && current == -20)
                || incoming == current                  // equal: overwrite
                || (incoming < current); // lower number = higher priority
    }

    /**
     * Reverses statusFromChar for POLICY, DENIED and GRANTED. Null and UNINITIALIZED both become
     * '-', which reads back as UNINITIALIZED.
     */
    public static char toSymbol(ConsentStatus status){
        if (status == null) return '-';
        return switch (status){
            case POLICY -> '+';
            case DENIED -> '0';
            case GRANTED -> '1';
            default -> '-';
        };
    }

    public static ConsentStatus statusFromChar(char c){
        return switch (c) {
            case '+' -> ConsentStatus.POLICY;
            case '0' -> ConsentStatus.DENIED;
            case '1' -> ConsentStatus.GRANTED;
            default -> ConsentStatus.UNINITIALIZED;
        };
    }

    /**
     * Matching is exact and case-sensitive; anything other than "granted" or "denied", including
     * null, gives UNINITIALIZED.
     */
    public static ConsentStatus statusFromString(String s){
        if (s == null)             return ConsentStatus.UNINITIALIZED;
        if (s.equals("granted"))   return ConsentStatus.GRANTED;
        if (s.equals("denied"))    return ConsentStatus.DENIED;
        return ConsentStatus.UNINITIALIZED;
    }

    /**
     * A null bundle leaves both storage types UNINITIALIZED. Otherwise each storage type is read
     * by its key, so a missing key also gives UNINITIALIZED.
     */
    public static ConsentSettings fromBundle(int source, Bundle bundle){
        if (bundle == null) return new ConsentSettings(source);
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentPolicy.STORAGE.types) m.put(type,
                statusFromString(bundle.getString(type.key)));
        return new ConsentSettings(m, source);
    }

    /**
     * Skips a two-character prefix, as toCompactString writes, and reads one status character per
     * storage type in order. Example: "G110" gives AD_STORAGE GRANTED and ANALYTICS_STORAGE
     * DENIED. "G1+" gives AD_STORAGE POLICY and, being too short, ANALYTICS_STORAGE UNINITIALIZED.
     * A null string is treated as empty.
     */
    public static ConsentSettings fromString(int source, String s){
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        if (s == null) s = "";
        int i = 0;
        for (ConsentType type : ConsentPolicy.STORAGE.types) {
            if (i + 2 < s.length()) m.put(type, statusFromChar(s.charAt(i + 2)));
            else m.put(type, ConsentStatus.UNINITIALIZED);
            i++;
        }
        return new ConsentSettings(m, source);
    }

    /**
     * Combines each type in turn: a missing, UNINITIALIZED or POLICY value yields to the other
     * side, any DENIED that remains wins, and otherwise the result is GRANTED. Example: GRANTED
     * with DENIED gives DENIED, and POLICY with GRANTED gives GRANTED. The result always gets
     * source 100, not either input's source.
     */
    public ConsentSettings merge(ConsentSettings other) {
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        for (ConsentType t : ConsentPolicy.STORAGE.types) {
            ConsentStatus a = this.states.get(t);
            ConsentStatus b = other.states.get(t);

            ConsentStatus result;
            if (a == null || b == null) {
                result = a != null ? a : b;
            } else if (a == ConsentStatus.UNINITIALIZED) {
                result = b;
            } else if (b == ConsentStatus.UNINITIALIZED) {
                result = a;
            } else if (a == ConsentStatus.POLICY) {
                result = b;
            } else if (b == ConsentStatus.POLICY) {
                result = a;
            } else if (a == ConsentStatus.DENIED || b == ConsentStatus.DENIED) {
                result = ConsentStatus.DENIED;
            } else {
                result = ConsentStatus.GRANTED;
            }

            // A type absent on both sides stays absent.
            if (result != null) m.put(t, result);
        }
        return new ConsentSettings(m, 100);
    }

    public boolean isAnalyticsEnabled(){
        return isEnabled(ConsentType.ANALYTICS_STORAGE);
    }

    /**
     * Everything except DENIED counts as enabled, including UNINITIALIZED, POLICY and an absent
     * type.
     */
    public boolean isEnabled(ConsentType type){
        return states.get(type) != ConsentStatus.DENIED;
    }

    /**
     * Only UNINITIALIZED values are replaced from other; DENIED, GRANTED and POLICY are kept, as
     * is this instance's source.
     */
    public ConsentSettings fillMissing(ConsentSettings other) {
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        for (ConsentType t : ConsentPolicy.STORAGE.types) {
            ConsentStatus a = this.states.get(t);
            // if our value is uninitialized, use the other's value
            ConsentStatus filled = (a == ConsentStatus.UNINITIALIZED)
                    ? other.states.get(t)
                    : a;
            // filled can still be null if the value it is taken from is absent
            if (filled != null) m.put(t, filled);
        }
        return new ConsentSettings(m, this.source);
    }

    /**
     * Returns true as soon as one listed type is DENIED here but not DENIED in other. Types denied
     * in both, or denied only in other, do not count.
     */
    public boolean hasNewDenial(ConsentSettings other, ConsentType... types){
        for (var type : types){
            var o = states.get(type);
            var n = other.states.get(type);
            if ((o == ConsentStatus.DENIED && n != ConsentStatus.DENIED ))
                return true;
        }
        return false;
    }

    /**
     * Writes "G1" followed by one symbol per storage type, the form that fromString reads back.
     */
    public String toCompactString() {
        StringBuilder sb = new StringBuilder("G1");
        for (var type : ConsentPolicy.STORAGE.types) sb.append(toSymbol(states.get(type)));
        return sb.toString();
    }

    /**
     * Works like toCompactString but folds POLICY into '1', so the output distinguishes only
     * granted, denied and unset and does not round-trip POLICY.
     */
    public String toLegacyString(){
        StringBuilder sb = new StringBuilder("G1");
        for (var type : ConsentPolicy.STORAGE.types){
            var state = states.get(type);
            char c = '-';
            if (state != null){
                switch (state) {
                    case POLICY, GRANTED -> c = '1';
                    case DENIED -> c = '0';
                    default -> c =  '-';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append("source=").append(sourceName(source));
        for (ConsentType t : ConsentPolicy.STORAGE.types) {
            ConsentStatus state = states.get(t);
            sb.append(",").append(t.key).append("=")
                    .append(state == null ? ConsentStatus.UNINITIALIZED : state);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the storage types and the source; other types in the map are ignored.
        if (!(o instanceof ConsentSettings other)) return false;
        for (ConsentType t : ConsentPolicy.STORAGE.types) {
            if (this.states.get(t) != other.states.get(t)) return false;
        }
        return this.source == other.source;
    }

    @Override
    public int hashCode() {
        int result = source * 17;
        for (ConsentStatus s : states.values()) result = 31 * result + s.hashCode();
        return result;
    }

    /**
     * Starts both storage types at UNINITIALIZED; DEFAULT uses source 100.
     */
    public ConsentSettings(int source){
        this.source = source;
        states = new EnumMap<>(ConsentType.class);
        states.put(ConsentType.AD_STORAGE, ConsentStatus.UNINITIALIZED);
        states.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.UNINITIALIZED);
    }

    /**
     * Copies the given entries into a fresh EnumMap, so later changes to m do not affect this
     * instance.
     */
    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> m, int source){
        this.states = new EnumMap<>(ConsentType.class); this.states.putAll(m); this.source = source;
    }

}
