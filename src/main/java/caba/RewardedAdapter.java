package caba;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;

/**
 * Loads rewarded ads per unit id, with at most one request in flight, and hands each loaded ad to
 * the listener inside a RewardedAdWrapper.
 */
public class RewardedAdapter extends terribly.yalung_2{
    private Loader loader = new Loader();

    private class Loader{
        private void load(Context context,  final String scene,final String adUnitId, @NonNull final kentish.AdLoadListener loadListener){
            // An empty unit id returns without any listener call.
            if (TextUtils.isEmpty(adUnitId)) return;

            try {

                // A load started under 10 seconds ago, or an ad already held, means no new request
                // and no listener callback.
                if (AdSlotRegistry.isLoading(adUnitId)){
                    return;
                }
                if (AdSlotRegistry.isLoaded(adUnitId)){
                    return;
                }
                // A fresh key for each load goes to both the wrapper and the slot, so release only
                // removes the slot belonging to this load.
                final String k = UUID.randomUUID().toString();
                final AdSlot slot = AdSlotRegistry.create(context, adUnitId);
                // The unit is marked loading before the request, so a second call within 10
                // seconds is skipped.
                AdSlotRegistry.setLoading(adUnitId, true , System.currentTimeMillis());
                RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // The listener runs before the slot is filled, so during that call
                        // isLoaded still reports false for this unit.
                        notifyLoaded(context, scene, rewardedAd, k, loadListener);
                        slot.setAd(rewardedAd);
                        slot.setKey(k);
                        // A start time of 0 also makes isLoading false through the age check.
                        AdSlotRegistry.setLoading(adUnitId, false,0);
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Loading is cleared on failure so the next call can retry at once; the
                        // empty slot stays registered.
                        AdSlotRegistry.setLoading(adUnitId, false,0);
                        if (loadListener != null) {
                            loadListener.onAdLoadFailed(context,analogue(), sarpanch(), loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                        }
                        bralalin.AdShowEvents.INSTANCE.yalung();
                    }
                };
                slot.load(context,adUnitId ,new AdManagerAdRequest.Builder().build(),callback);
            } catch (Exception e) {
                // Errors here are only printed. If one occurs after setLoading, the unit stays
                // blocked for up to 10 seconds.
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void yalung( @NonNull Context context, kentish.AdLoadListener loadListener, String scene) {
        loader.load(context, scene, sarpanch(), loadListener);

    }

    private void notifyLoaded( @NonNull Context context, String scene, RewardedAd rewardedAd, String k, kentish.AdLoadListener loadListener) {
        // A null ad produces no wrapper and no listener call.
        if (rewardedAd == null) return;
        RewardedAdWrapper rewardedAdWrapper = new RewardedAdWrapper();
        rewardedAdWrapper.bind(rewardedAd, sarpanch(), analogue(), ufological());
        rewardedAdWrapper.setPriority(mongoose());
        rewardedAdWrapper.setKey(k);
        rewardedAdWrapper.setRatio(feather());
        rewardedAdWrapper.setLimit(prepubertal());
        if (loadListener != null) {
            loadListener.onAdLoaded(context, rewardedAdWrapper, analogue(), ufological());
        }

    }


    @Override
    public String analogue() {
        return prepubertal;
    }

    @Override
    public String sarpanch() {
        return yalung;
    }
}
