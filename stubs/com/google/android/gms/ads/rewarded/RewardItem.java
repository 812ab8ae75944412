// Stand-in for Google Mobile Ads' RewardItem: the reward of a rewarded ad watched to its end. The callers read neither
// amount nor type, so it has none.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
