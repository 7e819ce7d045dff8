package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds a heartbeat string from library versions. Registered versions are joined once at
 * construction. Each query copies the process-wide store's entries under that set's lock and
 * appends them when present.
 */
public final class CombinedHeartBeatProvider implements HeartBeatProvider {
  // Immutable once set, no synchronization required
  public final String combined;
  public final VersionInfoStore store;

  public CombinedHeartBeatProvider(Set<VersionInfo> versionInfos, VersionInfoStore store) {
    this.combined = combineVersions(versionInfos);
    this.store = store;
  }

  /**
   * Joins entries as "name/version" separated by single spaces, e.g. {a/1, b/2} gives "a/1 b/2".
   * An empty set gives "", and the order follows the set's iterator.
   */
  public static String combineVersions(Set<VersionInfo> versions) {
    StringBuilder builder = new StringBuilder();
    Iterator<VersionInfo> it = versions.iterator();
    while (it.hasNext()) {
      VersionInfo info = it.next();
      builder.append(info.getLibraryName());
      builder.append('/');
      builder.append(info.getVersion());
      // A space is added only between entries, never after the last.
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  /**
   * Returns the registered library versions, followed by the versions kept in the
   * {@link VersionInfoStore} if there are any.
   */
  @Override
  public String getHeartBeatInfo() {
    Set<VersionInfo> storedInfos;
    synchronized (store.entries) {
      // Copying under the set's monitor means the snapshot is not taken while another block
      // synchronized on the same set runs. Work after that uses the copy outside the lock.
      storedInfos = Collections.unmodifiableSet(new LinkedHashSet<>(store.entries));
    }
    if (storedInfos.isEmpty()) {
      return combined;
    } else {
      Set<VersionInfo> latestInfos;
      synchronized (store.entries) {
        latestInfos = Collections.unmodifiableSet(new LinkedHashSet<>(store.entries));
      }
      // With combined "a/1" and stored {b/2}, the result is "a/1 b/2". Stored entries follow
      // HashSet order, which is unspecified.
      return combined + ' ' + combineVersions(latestInfos);
    }
  }
}
