/*
 * Gson model of a status record with source, message version and timestamp, compared field by
 * field. PrivacyConfig uses it under the gdpr key.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EventRecord {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("message_version")
    private String messageVersion;

    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    public EventRecord(String status, String source, String messageVersion, Long timestamp) {
        this.status = status;
        this.source = source;
        this.messageVersion = messageVersion;
        this.timestamp = timestamp;
    }

    /**
     * Records are equal only when they have the same runtime class and all four fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals an
        // EventRecord.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) obj;
        // Null fields are equal only to null fields.
        return Objects.equals(this.status, eventRecord.status) && Objects.equals(this.source, eventRecord.source) && Objects.equals(this.messageVersion, eventRecord.messageVersion) && Objects.equals(this.timestamp, eventRecord.timestamp);
    }
}
