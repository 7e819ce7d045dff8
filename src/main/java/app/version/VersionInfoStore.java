package app.version;

import java.util.HashSet;

/**
 * Process-wide store of additional {@link VersionInfo} entries.
 */
public final class VersionInfoStore {
  /**
   * Assigned once by AppComponentRegistrar.f under the class lock.
   */
  public static volatile VersionInfoStore instance = null;
  public final HashSet<VersionInfo> entries = new HashSet<>();

}
