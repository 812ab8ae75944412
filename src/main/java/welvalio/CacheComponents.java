/*
 * Hands the cache its three helpers from one object, creating each one only when it is first asked
 * for. The JSON converter uses a Gson set to write nulls, and the serializer takes no settings.
 * The encryptor is built from the stored context and kept only if its init succeeds, so a failed
 * init is tried again with a new encryptor on the next call.
 */
package welvalio;

import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * Builds the encryptor, serializer and JSON converter on first use and then keeps them. All three
 * share one context.
 */
public class CacheComponents {
    private lyrical.Encryptor encryptor;
    private pelvidex.Serializer serializer;
    private lorriro.JsonConverter jsonConverter;
    /**
     * The context exactly as the constructor received it; the encryptor is built with it and
     * context() returns it.
     */
    private Context context;

    public CacheComponents(Context context) {
        this.context = context;
    }

    public lyrical.Encryptor encryptor() {
        if (encryptor == null) {
            encryptor = new lyrical.FacebookEncryptor(context);
            // Returns null when init fails, and keeps no failed encryptor. CacheImpl treats a null
            // encryptor as encryption being unavailable.
            if (!encryptor.init()) return encryptor = null;
        }

        return encryptor;
    }

    public pelvidex.Serializer serializer() {
        if (serializer == null) {
            serializer = new pelvidex.YoloSerializer();
        }

        return serializer;
    }

    public lorriro.JsonConverter jsonConverter() {
        if (jsonConverter == null) {
            // serializeNulls keeps null fields in the stored JSON.
            jsonConverter = new lorriro.GsonConverter(new GsonBuilder().serializeNulls().create());
        }

        return jsonConverter;
    }

    public Context context() {
        return context;
    }
}
