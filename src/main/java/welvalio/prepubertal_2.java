package welvalio;

import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * Builds the cipher, cache and serializer on first use and then keeps them. All three share one
 * context.
 */
public class prepubertal_2 {
    private lyrical.Encryptor cipher;
    private pelvidex.Serializer cache;
    private lorriro.JsonConverter serializer;
    private Context context;

    public prepubertal_2(Context context) {
        this.context = context;
    }

    public lyrical.Encryptor prepubertal() {
        if (cipher == null) {
            cipher = new lyrical.FacebookEncryptor(context);
            // Returns null when init fails, and keeps no failed cipher. under_2 treats a null
            // cipher as encryption being unavailable.
            if (!cipher.init()) return cipher = null;
        }

        return cipher;
    }

    public pelvidex.Serializer sarpanch() {
        if (cache == null) {
            cache = new pelvidex.YoloSerializer();
        }

        return cache;
    }

    public lorriro.JsonConverter ufological() {
        if (serializer == null) {
            // serializeNulls keeps null fields in the stored JSON.
            serializer = new lorriro.GsonConverter(new GsonBuilder().serializeNulls().create());
        }

        return serializer;
    }

    public Context yalung() {
        return context;
    }
}
