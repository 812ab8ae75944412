package com.bribeza.base.install;

import android.content.Context;

import horal.sarpanch_2;

import welvalio.CacheManager;

public class InstallTracker {
    public static int launchCount;
    private static boolean launchCounted;
    private static boolean updated;
    private static boolean versionChecked;

    public static void handleFirstLaunch(final Context context) {
        // Until countLaunch runs, launchCount is 0 and this does nothing.
        if (isFirstLaunch()) {
            sarpanch_2.under(context);
        }
    }

    public static boolean isFirstLaunch() {
        return InstallTracker.launchCount == 1;
    }

    // Stores the given version and flags an update when it is newer than the stored one.
    public static void checkUpdate(final int n) {
        // Runs once per process; later calls are ignored, whatever version they pass.
        if (InstallTracker.versionChecked) {
            return;
        }
        InstallTracker.versionChecked = true;
        final String under = welvalio.CacheKeys.appVersionCodeKey;
        final int under2 = CacheManager.getInt(under, 0);
        // A stored 0 means none saved yet, so a fresh install is never flagged as updated.
        if (under2 > 0 && n > under2) {
            InstallTracker.updated = true;
        }
        else {
            InstallTracker.updated = false;
        }
        CacheManager.put(under, n);
    }

    public static boolean isUpdated() {
        return InstallTracker.updated;
    }

    public static void countLaunch() {
        if (InstallTracker.launchCounted) {
            return;
        }
        InstallTracker.launchCounted = true;
        // The stored count defaults to 0, so the first launch gives 1; a stored 4 gives 5.
        InstallTracker.launchCount = welvalio.CacheManager.getInt(welvalio.CacheKeys.openAppCountKey, 0) + 1;
        welvalio.CacheManager.put(welvalio.CacheKeys.openAppCountKey, InstallTracker.launchCount);
    }
}
