// Stand-in for Google Mobile Ads' AdManagerAdRequest: an ad request for Ad Manager units; it carries nothing the stand-
// in ads read.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
