package welvalio;

import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * Builds the cipher, cache and serializer on first use and then keeps them. All three share one
 * context.
 */
public class prepubertal_2 {
    private wisconsin.prepubertal_2 cipher;
    private incinerate.yalung_2 cache;
    private lorriro.prepubertal_2 serializer;
    private Context context;

    public prepubertal_2(Context context) {
        this.context = context;
    }

    public wisconsin.prepubertal_2 prepubertal() {
        if (cipher == null) {
            cipher = new wisconsin.yalung_2(context);
            // Returns null when init fails. under_2 treats a null cipher as encryption being
            // unavailable.
            if (!cipher.init()) return null;
        }

        return cipher;
    }

    public incinerate.yalung_2 sarpanch() {
        if (cache == null) {
            cache = new incinerate.prepubertal_2();
        }

        return cache;
    }

    public lorriro.prepubertal_2 ufological() {
        if (serializer == null) {
            // serializeNulls keeps null fields in the stored JSON.
            serializer = new lorriro.yalung_2(new GsonBuilder().serializeNulls().create());
        }

        return serializer;
    }

    public Context yalung() {
        return context;
    }
}
