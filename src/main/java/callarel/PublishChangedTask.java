/*
 * A background task that publishes a changed JSON to the clients whose eez is in ids. compute, run
 * from doInBackground, stores the new JSON in config and returns it as a string unless the
 * teutophobe check holds. onPostExecute passes the result to notifyListener, which reports it
 * through each matching client's adversely().feather.
 */
package callarel;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import extremist.mongoose_2;
import syrotra.yalung_2;
import vesper.prepubertal_2;

public class PublishChangedTask extends ConfiguredTask {
    public PublishChangedTask(Config config, HashSet<String> ids, JSONObject json, long timestamp) {
        super(config, ids, json, timestamp);
    }

    private void report(String result) {
        final yalung_2 manager = yalung_2.yalung();
        if (manager != null) {
            // Only clients whose eez is among this task's ids receive the value.
            for (final mongoose_2 client: manager.ufological()) {
                if (ids.contains(client.eez())) {
                    client.adversely().feather(result, timestamp);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        // The cast passes the varargs array on as the array itself, not as a single element of a
        // new array.
        return compute((Object[]) params);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyListener(result);
    }

    protected String compute(Object... params) {
        // When this check on the new and stored JSON holds, the stored JSON stays unchanged and
        // null is returned, so nothing is reported.
        if (prepubertal_2.teutophobe(json, config.getJson())) {
            return null;
        }
        // The JSON is stored before returning, so the next task's check compares against this one.
        config.setJson(json);
        return json.toString();
    }

    @Override
    protected void notifyListener(String result) {
        // A null or empty result skips the report, but the listener is still told so that a queue
        // can move on.
        if (!TextUtils.isEmpty(result)) {
            report(result);
        }
        super.notifyListener(result);
    }
}
