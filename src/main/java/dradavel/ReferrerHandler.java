package dradavel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class ReferrerHandler extends terribly.yalung_2 {
    private unscale.yalung_2 defaultListener = new unscale.yalung_2() {};
    private PendingRequest pendingRequest = new PendingRequest();
    private String sessionId;

    @Override
    public String analogue() {
        return prepubertal;
    }

    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public void yalung(Context context, kentish.AdLoadListener externalCallback, String amznReferrer) {
        // Only an Activity context proceeds; any other context returns before a session id is made
        // or a request is stored.
        if (!(context instanceof Activity)) {
            return;
        }
        // A new random id per call is written to this instance and to the static SessionState, so
        // the latest call overwrites both.
        String id = UUID.randomUUID().toString();
        this.sessionId = id;
        SessionState.sessionId = id;
        pendingRequest.startRequest((Activity) context, amznReferrer, sarpanch(), externalCallback);
    }

    private class PendingRequest {
        private WeakReference<Activity> activityRef;
        private String savedAmznReferrer;
        private kentish.AdLoadListener savedCallback;

        private void startRequest(@NonNull Activity activity, String amznReferrer, String partnerKey,
                                  @NonNull kentish.AdLoadListener callback) {
            // An empty key from sarpanch() stores and registers nothing.
            if (TextUtils.isEmpty(partnerKey)) {
                return;
            }
            // The activity is held weakly so the pending request does not keep it alive.
            this.activityRef = new WeakReference<>(activity);
            this.savedCallback = callback;
            this.savedAmznReferrer = amznReferrer;
            CallbackRegistry.register(ReferrerHandler.this.sarpanch(), defaultListener);
        }
    }
}
