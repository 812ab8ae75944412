/*
 * Gson model grouping three privacy sections: ccpa as a StatusPayload, gdpr as an EventRecord and
 * coppa as a CoppaFlag.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyConfig {
    @Expose
    @SerializedName("ccpa")
    private StatusPayload ccpa;

    @Expose
    @SerializedName("gdpr")
    private EventRecord gdpr;

    @Expose
    @SerializedName("coppa")
    private CoppaFlag coppa;

    /**
     * Each section is stored as given; a null section is left out of default Gson output.
     */
    public PrivacyConfig(StatusPayload statusPayload, EventRecord eventRecord, CoppaFlag coppaFlag) {
        this.ccpa = statusPayload;
        this.gdpr = eventRecord;
        this.coppa = coppaFlag;
    }
}
