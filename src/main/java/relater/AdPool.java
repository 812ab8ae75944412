package relater;

import android.app.Activity;
import android.content.Context;

import com.telsavio.telsavio.cloud.CloudConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cyrovel.Entry;
import napoli.AdConfig;
import napoli.AdItem;

/**
 * A pool of the ads of one list of the ad config: it loads each unit of the list through a new
 * adapter, keeps the loaded entries in rank order and shows the first one that is still fresh.
 * A stale entry leaves the pool; with keepExpired it goes to the expired-ads pool.
 */
public abstract class AdPool<E extends kentish.AdShowListener> {
    private final List<Entry> entries = new ArrayList<>();
    private final boolean keepExpired;
    private kentish.AdLoadListener listener;

    private final kentish.AdLoadListener loadListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(Context context, String adName, String adUnitId, int errorCode,
                                String errorMessage, String errorDomain) {
            if (listener != null) {
                listener.onAdLoadFailed(context, adName, adUnitId, errorCode, errorMessage, errorDomain);
            }
        }

        @Override
        public void onAdLoaded(Context context, Entry ad, String adName, int adId) {
            entries.add(ad);
            Collections.sort(entries);
            if (listener != null) listener.onAdLoaded(context, ad, adName, adId);
        }
    };

    protected AdPool(boolean keepExpired) {
        this.keepExpired = keepExpired;
    }

    /** The units of this pool in the ad config, null when it has none. */
    protected abstract List<AdItem> items(AdConfig config);

    /** A new loader for one unit. */
    protected abstract terribly.yalung_2 adapter();

    /** Whether a fresh ad is in the pool. */
    public boolean analogue(Context context) {
        Iterator<Entry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next();
            if (!entry.isReady(context)) {
                iterator.remove();
                entry.onEvent(context, true);
                if (keepExpired && entry.value != null) tarragon.analogue_2.ufological().add(entry);
            }
        }
        return !entries.isEmpty();
    }

    /** The listener of the next load results. */
    public void indicate(kentish.AdLoadListener listener) {
        this.listener = listener;
    }

    /** Loads the units of the current ad config while the pool holds fewer ads than its cap. */
    public void load(Context context) {
        AdConfig config = CloudConfigManager.getInstance().getConfig();
        List<AdItem> items = items(config);
        if (items == null) return;
        analogue(context);
        for (AdItem item : items) {
            if (entries.size() >= config.adMaxCacheCount()) return;
            adapter().setAdItem(item).yalung(context.getApplicationContext(), loadListener, item.name());
        }
    }

    /** Takes the first fresh entry out of the pool, or null; its unit may then load again. */
    public Entry take(Context context) {
        if (!analogue(context)) return null;
        Entry entry = entries.remove(0);
        entry.onEvent(context, true);
        return entry;
    }

    /** Shows the first fresh ad at the scene; nothing happens when the pool is empty. */
    @SuppressWarnings("unchecked")
    public void laevoglucose(Activity activity, String scene, E listener) {
        Entry entry = take(activity);
        if (entry != null) entry.handle(activity, scene, listener);
    }
}
