/*
 * Builds and keeps the encryptor, serializer and JSON parser that CacheImpl takes from it, along
 * with the Context. Each getter creates its part on the first call and returns the same part
 * afterwards. The JSON parser wraps a Gson set up to write null fields.
 */
package velvara;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class CacheComponents {
    private Context context;
    private lyrical.Encryptor encryptor;
    private pelvidex.Serializer serializer;
    private dalvilia.JsonParser jsonParser;

    public CacheComponents(Context context) {
        this.context = context;
    }

    public lyrical.Encryptor encryptor() {
        // After a failed start the field is null again, so each later call tries a fresh encryptor
        // until one starts.
        if (this.encryptor == null) {
            lyrical.Encryptor encryptor;
            this.encryptor = encryptor = new lyrical.FacebookEncryptor(this.context);
            // Returns null when the encryptor cannot start, and keeps no failed one. CacheImpl
            // treats null as encryption being unavailable.
            if (!encryptor.init()) {
                return this.encryptor = null;
            }
        }
        return this.encryptor;
    }

    public pelvidex.Serializer serializer() {
        if (this.serializer == null) {
            this.serializer = new pelvidex.YoloSerializer();
        }
        return this.serializer;
    }

    public dalvilia.JsonParser jsonParser() {
        if (this.jsonParser == null) {
            // serializeNulls makes null fields appear in the JSON instead of being dropped.
            this.jsonParser = new dalvilia.GsonJsonParser(new GsonBuilder().serializeNulls().create());
        }
        return this.jsonParser;
    }

    public Context context() {
        return this.context;
    }
}
