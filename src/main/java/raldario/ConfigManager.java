/*
 * Stores a time from clock each time the foreground flag turns from false to true, and passes a
 * copy of that time to every listener from ufological.under().yalung(). init runs once. It sets up
 * the store, passes this manager to it and reads the starting flag. Later prepubertal calls report
 * flag changes.
 */
package raldario;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

public class ConfigManager implements sarpanch_2.yalung_2 {

    protected kilomegcycle.mongoose_2 clock = new kilomegcycle.mongoose_2();
    private Date lastUpdate;
    private boolean initialized;
    private boolean inForeground;
    private sarpanch_2 store;
    /**
     * The instance is created eagerly with its own store, so getInstance never returns null and
     * all callers share one state.
     */
    private static ConfigManager instance = new ConfigManager(new sarpanch_2());

    private ConfigManager(sarpanch_2 storage) {
        store = storage;
    }

    private void notifyListeners() {
        // An update made before init finishes is recorded but not announced.
        if (!initialized || lastUpdate == null) {
            return;
        }
        for (preventible.feather_2 listener : ufological.under().yalung()) {
            listener.indicate().under(getLastUpdate());
        }
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Updates the last update. Date can never go backwards.
     */
    public void updateLastUpdate() {
        Date now = clock.yalung();
        // An equal time also leaves the value in place and sends nothing, so repeated calls within
        // one clock tick notify only once.
        if (lastUpdate == null || now.after(lastUpdate)) {
            lastUpdate = now;
            notifyListeners();
        }
    }

    @Override
    public void prepubertal(boolean isForeground) {
        // Only a false-to-true change stores a time. For example, false then true updates, a
        // second true does nothing, and true then false only stores the flag.
        if (!inForeground && isForeground) {
            updateLastUpdate();
        }
        inForeground = isForeground;
    }

    /**
     * returns a copy of the last update date
     *
     * @return last update date
     */
    public Date getLastUpdate() {
        return lastUpdate != null ? (Date) lastUpdate.clone() : null;
    }

    /**
     * Initializes the store once and reads the current foreground state.
     */
    public void init(@NonNull Context context) {
        if (initialized) {
            return;
        }
        // initialized is set last, so the early return blocks only later calls. The starting flag
        // is read only after store.curve has run.
        store.yalung(context);
        store.prepubertal(this);
        store.curve();
        inForeground = store.feather();
        initialized = true;
    }

}
