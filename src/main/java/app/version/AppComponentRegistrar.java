package app.version;

import C4.n_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import g6.t_2;
import g6.u_2;

import java.util.Set;

import t1.B_2;

/**
 * Implements several small callback interfaces in one object. It compares two S0.e_2 values,
 * reports the app's target SDK as a string and triggers v4.e_2 setup when data collection is
 * enabled. It also builds a CombinedHeartBeatProvider from the container's VersionInfo set and the
 * shared VersionInfoStore.
 */
public final class AppComponentRegistrar implements g6.d_2, VersionComponents.PlatformInfoProvider, n_2.a_2, B_2 {

  @Override
  public boolean a(S0.e_2 cropRectBounds, S0.e_2 cropRectBounds2) {
    // Delegates entirely to the first value's i method with the second as argument.
    return cropRectBounds.i(cropRectBounds2);
  }

  @Override
  public String getPlatformValue(Context context) {
    Integer targetSdkVersion = null;
    ApplicationInfo app = context.getApplicationInfo();
    if (app != null) {
      targetSdkVersion = app.targetSdkVersion;
    }
    // targetSdkVersion is an int, so it is non-null whenever ApplicationInfo exists: 33 gives
    // "33", and a missing ApplicationInfo gives "".
    return targetSdkVersion != null ? String.valueOf(targetSdkVersion) : "";
  }

  @Override
  public void c(boolean isDataCollectionDefaultEnabled) {
    // When the flag is false, nothing runs.
    if (isDataCollectionDefaultEnabled) {
      v4.e_2 eventDeactivationManager = v4.e_2.a;
      // H4.a_2.b returning true skips the block for this class.
      if (!v4.e_2.class.equals(null) && !H4.a_2.b(v4.e_2.class)) {
        try {
          v4.e_2.a.a();
          // v4.e_2.b is set only when v4.e_2.c still holds entries after v4.e_2.a.a() runs.
          if (!v4.e_2.c.isEmpty()) {
            v4.e_2.b = true;
          }
        } catch (Throwable th) {
          // Any Throwable from the block is handed to H4.a_2.a instead of propagating.
          H4.a_2.a(th, v4.e_2.class);
        }
      }
    }
  }

  @Override
  public Object f(u_2 componentContainer) {
    // Collects every VersionInfo registered in the container as a set.
    Set set = componentContainer.f(t_2.a(VersionInfo.class));
    // Lazily create the single process-wide store
    VersionInfoStore store = VersionInfoStore.instance;
    if (store == null) {
      synchronized (VersionInfoStore.class) {
        store = VersionInfoStore.instance;
        // The second read inside the lock catches a store created by another thread between the
        // first read and acquiring the lock. instance is volatile, so the published store is fully
        // visible.
        if (store == null) {
          store = new VersionInfoStore();
          VersionInfoStore.instance = store;
        }
      }
    }
    return new CombinedHeartBeatProvider(set, store);
  }

}
