/*
 * Keeps a static map from ad unit id to AdSlot, shared by every caller, so duplicate loads can be
 * skipped and a slot dropped on release.
 */
package caba;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdSlotRegistry {
    /**
     * Stays null until the first create call, so each lookup checks for null first.
     */
    private static Map<String, AdSlot> slots ;

    /**
     * No-op for an unknown unit; the put stores the same object again.
     */
    public static void setLoading(String unitId, boolean loading, long startTime) {
        AdSlot slot = find(unitId);
        if (slot == null) return;
        slot.setLoading(loading, startTime);
        slots.put(unitId, slot);
    }

    public static void release(String unitId, String key) {
        if (slots == null){
            return;
        }
        if (!slots.containsKey(unitId)) return;
        AdSlot adSlot = slots.get(unitId);
        // Removes the slot if it has no key yet (a load still in flight) or the key matches, so an
        // older wrapper cannot drop the slot of a newer, finished load.
        if (adSlot.getKey() == null || adSlot.getKey().equals(key) )
        slots.remove(unitId);
    }

    public static AdSlot find(String unitId) {
        if (slots == null) return null;
        return slots.get(unitId);
    }

    public static boolean isLoaded(String unitId) {
        AdSlot slot = find(unitId) ;
        if (slot == null) return false ;
        return slot.hasAd();
    }

    /**
     * Replaces any existing slot for the unit with a fresh empty one; the context is not used.
     */
    public static AdSlot create(Context context, String unitId) {
        if (slots == null) slots = new HashMap<>();
        else {
            slots.remove(unitId);
        }
        AdSlot adSlot = newSlot();
        slots.put(unitId, adSlot);
        return adSlot;
    }

    private static AdSlot newSlot() {
        return new AdSlot();
    }

    public static boolean isLoading(String unitId) {
        AdSlot slot = find(unitId) ;
        if (slot == null) return false ;
        return slot.isLoading();
    }
}
