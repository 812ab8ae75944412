/*
 * A background task that sends this task's JSON as a string, with its timestamp, to each client
 * whose eez is in ids, through the client's adversely().eez. It runs no comparison, so every run
 * reports.
 */
package callarel;

import java.util.HashSet;

import org.json.JSONObject;

import extremist.mongoose_2;
import syrotra.yalung_2;

public class PublishTask extends ConfiguredTask {

    public PublishTask(Config config, HashSet<String> ids, JSONObject json, long timestamp) {
        super(config, ids, json, timestamp);
    }

    private void report(String object) {
        final yalung_2 manager = yalung_2.yalung();
        // With a null manager nobody is reported to, yet the listener is still notified.
        if (manager != null) {
            for (final mongoose_2 client: manager.ufological()) {
                if (ids.contains(client.eez())) {
                    client.adversely().eez(object, timestamp);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        // Casting to Object[] hands the varargs array on unchanged instead of wrapping it.
        return compute((Object[]) params);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyListener(result);
    }

    protected String compute(Object... params) {
        // Unlike PublishChangedTask, this never updates the stored JSON in config.
        return json.toString();
    }

    @Override
    protected void notifyListener(String object) {
        // Reports unconditionally before notifying, so clients hear about the value before the
        // next queued task starts.
        report(object);
        super.notifyListener(object);
    }
}
