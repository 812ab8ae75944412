/*
 * Keeps a single millisecond balance of VPN time in CacheManager and drains it through a
 * self-reposting one-second Runnable on the main thread handler. getRemainingTime seeds the
 * balance lazily from the cloud config, and addTime and tick write it back. Each change is pushed
 * to the registered listeners with a status code. startCountDown and stopCountDown own the
 * counting flag that tick checks before each step.
 */
package com.belvodex.vpn.vip;

import android.util.Pair;

import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

import java.util.ArrayList;
import java.util.List;

import lantero.MainThreadHandler;
import welvalio.CacheManager;

/**
 * The VPN time left to the user. It is kept in the cache, counted down once a second while the VPN
 * is connected, and when it runs out the VPN is stopped. A new install starts with the normal grant
 * of the cloud config.
 */
public class VipManager {
    /**
     * Status codes passed as the first element of the listener's pair.
     */
    public static final int STATUS_TICK = 0;
    public static final int STATUS_ADDED = 1;
    public static final int STATUS_TIME_OUT = 2;
    private static final String KEY_REMAINING_MS = "sp_key_vip_remaining_time_ms";
    private static final VipManager INSTANCE = new VipManager();

    /** Told (code, remaining ms) on each tick, each grant and when the time runs out. */
    public interface StatusListener {
        void onStatus(Pair<Integer, Long> status);
    }

    private final List<StatusListener> listeners = new ArrayList<>();
    private boolean counting = false;
    /**
     * Held in a field so that removeCallbacks finds the same instance that was posted.
     */
    private final Runnable tick = this::tick;

    public static VipManager getInstance() {
        return INSTANCE;
    }

    /** The time left in milliseconds. */
    public long getRemainingTime() {
        // -1 marks a missing value, and any negative stored value is reseeded with the normal
        // grant; for example, 1800 seconds become 1800000 ms.
        long remaining = CacheManager.getLong(KEY_REMAINING_MS, -1L);
        if (remaining < 0) {
            remaining = CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec() * 1000L;
            CacheManager.put(KEY_REMAINING_MS, remaining);
        }
        return remaining;
    }

    public void addTime(long seconds) {
        long remaining = getRemainingTime() + seconds * 1000L;
        CacheManager.put(KEY_REMAINING_MS, remaining);
        notifyListeners(STATUS_ADDED, remaining);
    }

    /** The VPN is connected (by the user or found up): count down from now. */
    public void startCountDown(boolean userStarted) {
        // Removing first keeps a repeated start from running two tick chains at once.
        MainThreadHandler.getHandler().removeCallbacks(tick);
        counting = true;
        MainThreadHandler.getHandler().postDelayed(tick, 1000);
    }

    /** The user stops the VPN: stop counting. */
    public void stopCountDown() {
        counting = false;
        MainThreadHandler.getHandler().removeCallbacks(tick);
    }

    public void addStatusListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeStatusListener(StatusListener listener) {
        listeners.remove(listener);
    }

    private void tick() {
        // A tick that finds counting off or the VPN not connected ends the chain without
        // reposting.
        if (!counting || MMKVStore.INSTANCE.getVpnState() != BaseService.State.Connected) {
            counting = false;
            return;
        }
        // Clamped at zero, so 500 ms left gives 0 rather than -500 and the stop below fires.
        long remaining = Math.max(0, getRemainingTime() - 1000);
        CacheManager.put(KEY_REMAINING_MS, remaining);
        if (remaining == 0) {
            counting = false;
            Core.INSTANCE.stopService();
            notifyListeners(STATUS_TIME_OUT, 0);
            return;
        }
        notifyListeners(STATUS_TICK, remaining);
        MainThreadHandler.getHandler().postDelayed(tick, 1000);
    }

    private void notifyListeners(int code, long remaining) {
        // Iterates over a copy so a listener may add or remove listeners from inside onStatus.
        for (StatusListener listener : new ArrayList<>(listeners)) {
            listener.onStatus(new Pair<>(code, remaining));
        }
    }
}
