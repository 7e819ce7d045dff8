/*
 * Value object pairing a library name with its version. Equality accepts any VersionInfo with
 * equal name and version, and the hash mixes both strings, so instances work as keys in the
 * version sets.
 */
package app.version;

/** Immutable {@link VersionInfo} holding a library name and its version. */
public final class LibraryVersion extends VersionInfo {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null, and a null version throws with message "Null version".
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof VersionInfo)) {
            return false;
        } else {
            VersionInfo other = (VersionInfo)o;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
    }

    @Override
    public int hashCode() {
        // Hash is ((nameHash ^ 1000003) * 1000003) ^ versionHash, so both fields affect the
        // result.
        int hash = this.libraryName.hashCode() ^ 1000003;
        hash *= 1000003;
        hash ^= this.version.hashCode();
        return hash;
    }
}
