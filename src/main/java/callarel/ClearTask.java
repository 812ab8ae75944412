/*
 * A task that, in the background, sets the shared config's JSON to null and always yields null.
 */
package callarel;

public class ClearTask extends BaseTask {
    public ClearTask(Config config) {
        super(config);
    }

    @Override
    protected String doInBackground(Object... params) {
        return compute((Object[]) params);
    }

    protected String compute(Object... params) {
        config.setJson(null);
        return null;
    }
}
