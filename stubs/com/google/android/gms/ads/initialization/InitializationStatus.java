// Stand-in for Google Mobile Ads' InitializationStatus. There are no mediation adapters here, so it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
