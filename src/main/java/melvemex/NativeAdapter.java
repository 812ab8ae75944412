package melvemex;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;
import java.util.UUID;

/**
 * AdMob native ad loader.
 */
public abstract class NativeAdapter extends terribly.yalung_2 {

    /**
     * One request helper per loader. It keeps the context, key and listener of the latest request;
     * the callbacks of each request read that request's own values.
     */
    protected Loader loader = new Loader();

    protected class Loader {
        private Context context;
        private String requestKey;
        private kentish.AdLoadListener listener;

        /**
         * load and cache ad.
         */
        protected void load(@NonNull Context activity, final String adUnitId, String key, @NonNull kentish.AdLoadListener listener, int adChoicesPlacement) {
            try {
                this.context = activity;
                this.requestKey = key;
                // Fresh per request. It becomes the loader's key on success, so later cleanup
                // removes only a matching loader.
                final String uuid = UUID.randomUUID().toString();
                // An empty unit id ends quietly. context and requestKey are already overwritten at
                // this point.
                if (TextUtils.isEmpty(adUnitId)) return;
                this.listener = listener;

                // skip while a load for this unit is running or an ad is already loaded
                if (NativeAdRegistry.isLoading(adUnitId)) {
                    return;
                } else if (NativeAdRegistry.isLoaded(adUnitId)) {
                    return;
                }

                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

                VideoOptions videoOptions;
                // These three prepubertal() values start video unmuted. All other values start it
                // muted.
                if (NativeAdapter.this.prepubertal() == 100011
                        || NativeAdapter.this.prepubertal() == 200011
                        || NativeAdapter.this.prepubertal() == 700001) {
                    videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                } else {
                    videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                }

                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .setRequestMultipleImages(true)
                        .build());
                // Registers a new loader before building, replacing any earlier one for this unit.
                final NativeAdSlot slot = NativeAdRegistry.create(adUnitId);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // The listener gets the ad before the loader records it, so during that
                        // callback the unit still reports no loaded ad.
                        outer().notifyLoaded(activity, key, ad, uuid, listener);
                        slot.setKey(uuid);
                        slot.setAd(ad);
                    }
                });

                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Close and click events go to the listener registered for the unit
                        // through NativeAdRegistry.setListener.
                        kentish.AdShowListener uListener = NativeAdRegistry.getListener(NativeAdapter.this.sarpanch());
                        if (uListener != null)
                            uListener.onAdClosed(NativeAdWrapper.shownCacheId, NativeAdapter.this.analogue(), NativeAdapter.this.sarpanch());

                        // The event is then passed to every extra AdListener registered for the
                        // unit.
                        Map<String, AdListener> lMap = NativeAdRegistry.getAdListeners(NativeAdapter.this.sarpanch());
                        for (AdListener listener : lMap.values()) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // A failure goes to the listener passed to this call, not to the unit
                        // listener.
                        if (listener != null)
                            listener.onAdLoadFailed(activity, NativeAdapter.this.analogue(), NativeAdapter.this.sarpanch(), adError.getCode(), adError.getMessage(), adError.getDomain());

                        ResponseInfo info = adError.getResponseInfo();
                        String responseId = info == null ? "null" : info.getResponseId();

                        Map<String, AdListener> lMap = NativeAdRegistry.getAdListeners(NativeAdapter.this.sarpanch());
                        for (AdListener aListener : lMap.values()) {
                            aListener.onAdFailedToLoad(adError);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (!TextUtils.isEmpty(requestKey)) {
                        }

                        kentish.AdShowListener uListener = NativeAdRegistry.getListener(NativeAdapter.this.sarpanch());
                        if (uListener != null)
                            uListener.onAdClicked(NativeAdWrapper.shownCacheId, NativeAdapter.this.analogue(), NativeAdapter.this.sarpanch(), 0);

                        Map<String, AdListener> lMap = NativeAdRegistry.getAdListeners(NativeAdapter.this.sarpanch());
                        for (AdListener listener : lMap.values()) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (!TextUtils.isEmpty(requestKey)) {
                        }

                        Map<String, AdListener> lMap = NativeAdRegistry.getAdListeners(NativeAdapter.this.sarpanch());
                        for (AdListener listener : lMap.values()) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        Map<String, AdListener> lMap = NativeAdRegistry.getAdListeners(NativeAdapter.this.sarpanch());
                        for (AdListener listener : lMap.values()) {
                            listener.onAdOpened();
                        }
                    }
                };

                builder.withAdListener(adListener);

                AdLoader adLoader = builder.build();
                // The AdLoader is stored before loading starts, so the loading check sees the
                // running request.
                slot.setLoader(adLoader);
                AdRequest adRequest = new AdRequest.Builder().build();
                slot.load(adRequest);
            } catch (Throwable e) {
                // A failure while building or starting is only printed, and no listener is told.
                e.printStackTrace();
            }
        }

        private Loader() {
        }

        final NativeAdapter outer() {
            return NativeAdapter.this;
        }
    }

    /**
     * A null ad does nothing. The container gets this loader's ids, and its load time is stamped
     * in bind for the expiry check.
     */
    protected void notifyLoaded(@NonNull Context context, final String requestKey, NativeAd nativeAd, final String key, kentish.AdLoadListener listener) {
        if (nativeAd == null) return;

        NativeAdWrapper nativeAdContainer = new NativeAdWrapper();
        nativeAdContainer.bind(nativeAd, sarpanch(), analogue(), ufological());
        nativeAdContainer.setPriority(mongoose());
        nativeAdContainer.setKey(key);
        nativeAdContainer.setRatio(feather());
        nativeAdContainer.setLimit(prepubertal());
        if (listener != null) listener.onAdLoaded(context, nativeAdContainer, analogue(), ufological());
    }

    @Override
    public void yalung(@NonNull Context context, final kentish.AdLoadListener listener, final String key) {
        // Uses sarpanch() as the ad unit id, with a fixed AdChoices placement.
        loader.load(context, sarpanch(), key, listener, puissant.yalung_2.under);
    }
}
