/*
 * Base for background tasks that run on a thread pool the caller chooses. When the result reaches
 * the main thread, they tell at most one registered listener that they finished. Subclasses
 * implement doInBackground and reach shared JSON through the Config they are built with.
 */
package callarel;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {
    public interface Config {
        void setJson(JSONObject jsonObject);
        JSONObject getJson();
    }
    
    public interface Listener {
        void onTaskFinished(BaseTask task);
    }
    
    protected final Config config;
    private Listener listener;
    
    public BaseTask(Config config) {
        this.config = config;
    }
    
    @Override
    protected void onPostExecute(String result) {
        notifyListener(result);
    }
    
    public void runOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }
    
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    /**
     * The result string is not passed on; the listener receives only the task itself.
     */
    protected void notifyListener(String result) {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }
}
