/*
 * Loads a region list from a bundled XML resource and caches it in one shared singleton.
 * requestRegions answers through a callback, from the cache if it is filled or else after a parse
 * on a BaseExecutor thread. getRegions does the parse: it reads each region tag, looks up its
 * display name among the string resources, replaces the cache with the result and returns that
 * result. The cache list also serves as the lock for every read and write of it.
 */
package dorvitec;

import android.content.Context;
import android.content.res.Resources;
import android.util.Xml;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.util.BaseExecutor;

import iadl.ResultCallback;
import iadl.LocalResult;
import iadl.ResultDispatcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * The holder class creates the instance on the first getInstance call.
 */
public class RegionProvider {

    private static class Holder {
        private static final RegionProvider INSTANCE = new RegionProvider();
    }

    public static RegionProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Never reassigned, so it can be the monitor for all cache access.
     */
    private List<Region> regions = new ArrayList<>();

    @NonNull
    @WorkerThread
    private List<Region> loadRegions(Context context) {
        return getRegions(context, false);
    }

    @AnyThread
    public void requestRegions(final Context context, @NonNull final ResultCallback<List<Region>> callback) {
        // Success is set before loading, so a parse that fails part-way still reports success with
        // whatever regions were read.
        final LocalResult<List<Region>> result = new LocalResult();
        result.setSuccess(true);
        synchronized (regions) {
            // When the cache is filled, the result is handed over on the calling thread, as a
            // copy of the shared cached list.
            if (!regions.isEmpty()) {
                result.setData(new ArrayList<>(regions));
                ResultDispatcher.dispatch(result, callback);
                return;
            }
        }
        // The parse runs off the calling thread; the callback is dispatched from the executor
        // thread.
        BaseExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                result.setData(loadRegions(context));
                ResultDispatcher.dispatch(result, callback);
            }
        });
    }

    @NonNull
    @WorkerThread
    public List<Region> getRegions(Context context, boolean refresh) {
        synchronized (regions) {
            // Without refresh, a copy of a filled cache is returned. An empty cache always triggers
            // a new parse.
            if (!regions.isEmpty() && !refresh) return new ArrayList<>(regions);
        }
        // Display names come from this Resources object rather than from the context's own.
        Resources resources = barramunda.EnglishResources.get(context);
        InputStream raw = resources.openRawResource(R.raw.regions);
        String packageName = context.getPackageName();

        XmlPullParser xml = Xml.newPullParser();
        List<Region> results = new ArrayList<>();
        try (raw) {
            xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xml.setInput(raw, null);
            int eventType;
            while ((eventType = xml.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xml.getName().equals("region")) {

                    // Attributes are read by position: index 0 is the code and index 1 the rank.
                    String code = xml.getAttributeValue(0);
                    // getIdentifier gives 0 for a missing name; getText(0) then throws, which ends
                    // the loop in the catch below.
                    int id = resources.getIdentifier(code, "string", packageName);
                    String displayName = resources.getText(id).toString();
                    int rank = Integer.valueOf(xml.getAttributeValue(1));
                    results.add(new Region(code, displayName, rank));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The returned list is the local one, not the cache, so callers can change it without
        // touching the cache.
        synchronized (regions) {
            regions.clear();
            regions.addAll(results);
            return results;
        }
    }

}
