/*
 * Makes performAction callable from WebView JavaScript and passes each action string unchanged to
 * the listener supplied at construction.
 */
package calrivex;

import android.webkit.JavascriptInterface;

public class ActionBridge {
    private ActionListener listener;

    public ActionBridge(ActionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void performAction(String action) {
        new StringBuilder().append("actionClicked(").append(action).append(")");
        listener.onAction(action);
    }

    public interface ActionListener {
        void onAction(String action);
    }
}
