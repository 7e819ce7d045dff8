package app.version;

/**
 * LibraryVersion equality compares any subclass by these two values.
 */
public abstract class VersionInfo {

    /** Returns the name of the library. */
    public abstract String getLibraryName();

    /** Returns the version string of the library. */
    public abstract String getVersion();

  }
