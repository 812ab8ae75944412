/*
 * Base for tasks that carry a JSON object, a set of ids and a timestamp alongside the shared
 * config.
 */
package callarel;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ConfiguredTask extends BaseTask {
    protected final JSONObject json;
    protected final HashSet<String> ids;
    protected final long timestamp;
    
    public ConfiguredTask(Config config, HashSet<String> ids, JSONObject json, long timestamp) {
        super(config);
        // The ids are copied into a new set, so later changes to the caller's set don't reach the
        // task.
        this.ids = new HashSet<String>(ids);
        this.json = json;
        this.timestamp = timestamp;
    }
}
