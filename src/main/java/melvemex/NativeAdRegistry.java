/*
 * Holds process-wide static state for native ads, keyed by ad unit id: the current NativeAdSlot,
 * the show listener, and a map of extra AdListeners. NativeAdapter checks isLoading and isLoaded
 * before a request and calls create to start one. NativeAdWrapper sets the show listener when an
 * ad is shown and calls release when its entry is cleaned up. The first two maps are created
 * lazily, so every reader checks for null first.
 */
package melvemex;

import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registries keyed by ad unit id: one loader, one listener, and extra AdListeners per unit.
 */
public class NativeAdRegistry {
    private static Map<String, NativeAdSlot> loaders;
    private static Map<String, kentish.AdShowListener> listeners;
    /**
     * Created eagerly, and no code in this class removes a unit's entry, so a unit's inner map
     * lasts for the whole process.
     */
    private static Map<String, Map<String, AdListener>> adListeners = new HashMap<>();

    /**
     * With a slot keyed u1, release(unit, u2) keeps it and release(unit, u1) removes it; an
     * unknown unit, or a map not yet created, returns at once.
     */
    public static void release(String adUnitId, String key) {
        if (loaders == null) return;

        if (!loaders.containsKey(adUnitId)) return;

        NativeAdSlot loader = loaders.get(adUnitId);
        // Removes the loader only if it has no key yet or its key matches. A loader holding a
        // newer ad survives cleanup of an older one.
        if (loader.getKey() == null || loader.getKey().equals(key)) {
            loaders.remove(adUnitId);
        }
    }

    /**
     * A null listener is stored as a null value, so getListener then returns null;
     * NativeAdWrapper.clearShown detaches a listener this way.
     */
    public static void setListener(String adUnitId, kentish.AdShowListener listener) {
        if (listeners == null) {
            listeners = new HashMap<>();
        }
        listeners.remove(adUnitId);
        listeners.put(adUnitId, listener);
    }

    /**
     * True while the unit's AdLoader is loading. False when no loader is registered.
     */
    public static boolean isLoading(String adUnitId) {
        NativeAdSlot loader = getLoader(adUnitId);
        if (loader == null) return false;

        return loader.isLoading();
    }

    /**
     * True once the unit's loader holds a loaded ad.
     */
    public static boolean isLoaded(String adUnitId) {
        NativeAdSlot loader = getLoader(adUnitId);
        if (loader == null) return false;

        return loader.hasAd();
    }

    private static NativeAdSlot getLoader(String adUnitId) {
        if (loaders == null) return null;

        return loaders.get(adUnitId);
    }

    public static kentish.AdShowListener getListener(String adUnitId) {
        if (listeners == null) return null;

        if (!listeners.containsKey(adUnitId)) return null;

        return listeners.get(adUnitId);
    }

    /**
     * Creates and stores an empty map on first access, so callers can add to it and iterate it
     * without null checks.
     */
    public static Map<String, AdListener> getAdListeners(String adUnitId) {
        if (adListeners == null) adListeners = new HashMap<>();

        Map<String, AdListener> listenerMap = adListeners.get(adUnitId);
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
            adListeners.put(adUnitId, listenerMap);
        }

        return listenerMap;
    }

    /**
     * Each slot starts without a loader, an ad or a key.
     */
    private static NativeAdSlot newLoader() {
        return new NativeAdSlot();
    }

    /**
     * Replaces any earlier loader for the unit, so loading and loaded checks then reflect only the
     * newest request.
     */
    public static NativeAdSlot create(String adUnitId) {
        if (loaders == null) {
            loaders = new HashMap<>();
        } else {
            loaders.remove(adUnitId);
        }
        NativeAdSlot loader = newLoader();
        loaders.put(adUnitId, loader);
        return loader;
    }
}
