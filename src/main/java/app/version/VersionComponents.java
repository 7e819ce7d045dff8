package app.version;

import android.content.Context;

import g6.j_2;

/**
 * Helpers to register {@link VersionInfo} components.
 */
public final class VersionComponents {

  /**
   * Create a component for a {@link VersionInfo} value, hard-coded.
   *
   * @param libraryName Name of the SDK.
   * @param version Version of the SDK.
   * @return A component to provide {@link VersionInfo}.
   */
  public static g6.a_2<?> createVersionComponent(String libraryName, String version) {
    // A null version throws here, at creation. Every request then returns this same instance.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    g6.a_2.a_3 builder = g6.a_2.b(VersionInfo.class);
    builder.e = 1;
    builder.f = componentContainer -> libraryVersion;
    return builder.b();
  }

  /**
   * Create a component for a {@link VersionInfo} value, provided by a {@link
   * PlatformInfoProvider}.
   *
   * @param libraryName Name of the SDK.
   * @param platformInfoProvider Implementation of the {@link PlatformInfoProvider}.
   * @return A component to provide {@link VersionInfo}.
   */
  public static g6.a_2<?> createPlatformComponent(
      String libraryName, PlatformInfoProvider<Context> platformInfoProvider) {
    g6.a_2.a_3 builder = g6.a_2.b(VersionInfo.class);
    builder.e = 1;
    // Declares Context as a dependency, so LibraryVersionComponent.f can fetch it from the
    // container.
    builder.a(j_2.b(Context.class));
    builder.f = new LibraryVersionComponent(libraryName, platformInfoProvider);
    return builder.b();
  }

  /** Provides a version value derived from a {@link Context}. */
  public interface PlatformInfoProvider<T> {
    /**
     * The type parameter T is unused; the method always takes a Context.
     */
    String getPlatformValue(Context context);
  }
}
