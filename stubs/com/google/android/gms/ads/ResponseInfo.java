// Stand-in for Google Mobile Ads' ResponseInfo: each loaded ad gets a response id of its own.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }
}
