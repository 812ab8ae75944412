// Stand-in for Google Mobile Ads' AdRequest: a request for an ad; it carries nothing that the stand-in ads read.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a load that was asked wrongly (here: with an empty ad unit id). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
