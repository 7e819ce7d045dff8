/*
 * Decides whether the installed package com.android.vending is new enough for install referrer
 * use, by reading its version code through the app's package wrapper.
 */
package app.consent2;

import wrapper.ContextHolder;
import wrapper.PackageWrapper;

public final class InstallReferrerChecker {
    public final MeasurementApp app;

    public InstallReferrerChecker(MeasurementService service) {
        app = service.app;
    }

    /**
     * Returns true only for a version code of 80837300 or higher. A missing package wrapper or any
     * exception from the lookup is logged at debug level and gives false.
     */
    public final boolean isPlayStoreCompatible() {
        MeasurementApp service1 = app;
        int versionCode;
        try {
            PackageWrapper packageManager = ContextHolder.getPackageWrapper(service1.context);
            if (packageManager != null) {
                versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
            } else {
                AppLogger logger = service1.logger;
                MeasurementApp.checkInitialized(logger);
                logger.debug.log(
                        "Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
        } catch (Exception e) {
            AppLogger logger = service1.logger;
            MeasurementApp.checkInitialized(logger);
            logger.debug.log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
        if (versionCode >= 80837300) {
            return true;
        }
        return false;
    }
}
