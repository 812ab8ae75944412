package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson record. Fields are boxed, so any may be null, and default Gson then leaves that key out of
 * the JSON.
 */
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) obj;
        // Requires all four fields of this instance to be non-null; a null field on the other
        // instance simply compares unequal.
        return this.status.equals(eventRecord.status) && this.source.equals(eventRecord.source) && this.messageVersion.equals(eventRecord.messageVersion) && this.timestamp.equals(eventRecord.timestamp);
    }
}
