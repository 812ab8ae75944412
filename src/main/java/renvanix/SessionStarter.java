package renvanix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class SessionStarter extends terribly.yalung_2 {
    private boolean loaded = false;
    private unscale.yalung_2 sessionListener = new unscale.yalung_2() {};
    private Helper helper = new Helper();
    private String sessionId;

    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public String analogue() {
        return prepubertal;
    }

    @Override
    public void yalung(Context context, kentish.AdLoadListener iAdListener, String sceneId) {
        // Non-Activity contexts are ignored, because Helper needs an Activity; no session id is
        // generated then.
        if (!(context instanceof Activity)) {
            return;
        }
        // A new random id is made on every accepted call, even if Helper.start then returns early.
        sessionId = UUID.randomUUID().toString();
        helper.start((Activity) context, sceneId, sarpanch(), iAdListener);
    }

    private class Helper {
        private kentish.AdLoadListener callback;
        private String tag;
        private WeakReference<Activity> activityRef;
        private void start(
                @NonNull final Activity activity, String tag, String adId, @NonNull kentish.AdLoadListener callback
        ){
            // An empty ad id stops here, before any field is set or anything is registered.
            if (TextUtils.isEmpty(adId)) {
                return;
            }
            // Held weakly so this helper does not keep the Activity alive.
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
            this.tag = tag;
            // Keyed by sarpanch(), so repeat starts with the same id reuse one registry entry.
            SessionRegistry.register(sarpanch(), sessionListener);
        }
    }
}
