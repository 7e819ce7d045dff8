/*
 * Component factory that reads Context from the container, asks the PlatformInfoProvider for a
 * version string and returns it with the fixed library name as a LibraryVersion.
 */
package app.version;

import android.content.Context;

import g6.u_2;

public final class LibraryVersionComponent implements g6.d_2 {

  public final String libraryName;
  public final VersionComponents.PlatformInfoProvider<Context> platformInfo;

  public LibraryVersionComponent(String libraryName, VersionComponents.PlatformInfoProvider<Context> platformInfo) {
    this.libraryName = libraryName;
    this.platformInfo = platformInfo;
  }

  @Override
  public final Object f(u_2 componentContainer) {
    Context applicationContext = componentContainer.a(Context.class);
    String version = platformInfo.getPlatformValue(applicationContext);
    // A null version from the provider makes the LibraryVersion constructor throw
    // NullPointerException.
    return new LibraryVersion(libraryName, version);
  }
}
