package tarragon;

import android.app.Activity;
import android.content.Context;

import com.telsavio.telsavio.cloud.CloudConfigManager;

import java.util.LinkedList;

import cyrovel.Entry;

/**
 * The pool of interstitial ads that outlived the cache time of their pool; they are shown when no
 * fresh ad is ready, newest first.
 */
public class analogue_2 {
    private static final analogue_2 INSTANCE = new analogue_2();
    private final LinkedList<Entry> entries = new LinkedList<>();

    public static analogue_2 ufological() {
        return INSTANCE;
    }

    /** Keeps an expired entry; the oldest go once the pool holds more than the ad cache count. */
    public void add(Entry entry) {
        entries.addFirst(entry);
        while (entries.size() > CloudConfigManager.getInstance().getConfig().adMaxCacheCount()) {
            entries.removeLast();
        }
    }

    public boolean sarpanch(Context context) {
        return !entries.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public void under(Activity activity, String scene, kentish.AdShowListener listener) {
        if (entries.isEmpty()) return;
        entries.removeFirst().handle(activity, scene, listener);
    }
}
