// Stand-in for Google Mobile Ads' AdValue (the money an ad earned). No ad earns money here, so none is ever made.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
